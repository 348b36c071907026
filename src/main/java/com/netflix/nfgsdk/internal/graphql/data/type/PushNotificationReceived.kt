/*
 * Apollo ObjectType descriptor for NGPPlayer_ResetPreferredLanguageSuccess, which is a member of
 * PushNotificationResolved's union type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PushNotificationReceived {

    companion object {
        val type: ObjectType = ObjectType(
            name = "NGPPlayer_ResetPreferredLanguageSuccess"
        )
    }
}
