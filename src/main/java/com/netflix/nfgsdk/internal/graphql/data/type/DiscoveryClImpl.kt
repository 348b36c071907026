/*
 * Holds the Apollo ObjectType for the GraphQL object PinotKidsFavoritesSectionTreatment, declared
 * as implementing the interface returned by PreferredLanguageSetEnd.type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class DiscoveryClImpl {
    companion object {
        private val type: ObjectType = ObjectType("PinotKidsFavoritesSectionTreatment",
            implements = listOf(PreferredLanguageSetEnd.type()))

        fun type(): ObjectType = type
    }
}
