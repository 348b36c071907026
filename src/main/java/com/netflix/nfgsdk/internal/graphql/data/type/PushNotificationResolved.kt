/*
 * Defines the Apollo UnionType NGPPlayer_ResetPreferredLanguageOutcome with two members:
 * PushNotificationReceived's object type and the value of
 * NGPPlayer_ResetPreferredLanguageError.type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class PushNotificationResolved {

    companion object {
        val type: UnionType = UnionType(
            "NGPPlayer_ResetPreferredLanguageOutcome",
            PushNotificationReceived.type,
            NGPPlayer_ResetPreferredLanguageError.type()
        )
    }
}
