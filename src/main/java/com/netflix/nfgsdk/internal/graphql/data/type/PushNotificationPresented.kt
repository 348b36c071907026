/*
 * Apollo ObjectType descriptor for NGPPlayer_SavePreferredLanguageError, which is one of the
 * members of PushNotificationDismissed's union.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PushNotificationPresented {

    companion object {
        val type: ObjectType = ObjectType(
            name = "NGPPlayer_SavePreferredLanguageError"
        )
    }
}
