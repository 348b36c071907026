/*
 * Declares the GraphQL object type PinotMessagingNavigateToHomepageAction as implementing two
 * interfaces, from PreferredLanguageSet.type() and PinotTrackable.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotMessagingNavigateToHomepageAction {
    companion object {
        val type: ObjectType =
            ObjectType("PinotMessagingNavigateToHomepageAction", implements = listOf(PreferredLanguageSet.type(), PinotTrackable.type))
    }
}
