/*
 * Holds the Apollo InterfaceType for the GraphQL interface UnifiedEntity, built from its name
 * alone.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class UnifiedEntity {
    companion object {
        val type: InterfaceType =
            InterfaceType(
                name = "UnifiedEntity"
            )
    }
}
