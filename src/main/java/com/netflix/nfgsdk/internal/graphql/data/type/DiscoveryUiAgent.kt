/*
 * Holds the Apollo ObjectType for the GraphQL object PinotGetMobileAppAction, which implements two
 * interfaces: PreferredLanguageSet.type() and PinotTrackable.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class DiscoveryUiAgent {
    companion object {
        private val type: ObjectType = ObjectType("PinotGetMobileAppAction",
            implements = listOf(PreferredLanguageSet.type(),
                PinotTrackable.type))

        fun type(): ObjectType = type
    }
}
