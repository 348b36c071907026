/*
 * Apollo ObjectType descriptor for the GraphQL object NGPPlayer_SavePreferredLanguageSuccess,
 * which PushNotificationDismissed's union lists as a member.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PushNotificationAcknowledged {

    companion object {
        val type: ObjectType = ObjectType(
            name = "NGPPlayer_SavePreferredLanguageSuccess"
        )
    }
}
