/*
 * Declares the GraphQL object type PinotSendToMobileDeviceAction as implementing two interfaces,
 * from PreferredLanguageSet.type() and PinotTrackable.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotSendToMobileDeviceAction {
    companion object {
        val type: ObjectType =
            ObjectType("PinotSendToMobileDeviceAction", implements = listOf(PreferredLanguageSet.type(), PinotTrackable.type))
    }
}
