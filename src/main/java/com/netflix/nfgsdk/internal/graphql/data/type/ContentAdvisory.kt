/*
 * Declares the GraphQL object type ContentAdvisory as implementing the single interface returned
 * by Utilities.type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ContentAdvisory {
    companion object {
        val type: ObjectType =
            ObjectType("ContentAdvisory", implements = listOf(Utilities.type()))
    }
}
