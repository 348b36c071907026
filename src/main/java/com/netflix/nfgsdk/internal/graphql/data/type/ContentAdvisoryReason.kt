/*
 * Holds the Apollo ObjectType describing the GraphQL object type ContentAdvisoryReason, built from
 * its name alone.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ContentAdvisoryReason {
    companion object {
        val type: ObjectType =
            ObjectType(
                name = "ContentAdvisoryReason"
            )
    }
}
