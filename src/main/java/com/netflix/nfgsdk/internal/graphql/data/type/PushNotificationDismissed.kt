/*
 * Defines the Apollo UnionType NGPPlayer_SavePreferredLanguageOutcome. Its three members are the
 * object types held by PushNotificationAcknowledged and PushNotificationPresented, plus
 * MeasurementReported.type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class PushNotificationDismissed {

    companion object {
        val type: UnionType = UnionType(
            "NGPPlayer_SavePreferredLanguageOutcome",
            PushNotificationAcknowledged.type,
            PushNotificationPresented.type,
            MeasurementReported.type()
        )
    }
}
