/*
 * Converts relationship and notification states to and from their integer codes, and social
 * evidence lists to and from JSON strings, for storage. The evidence lists go through the
 * serializer from getLatestDiffAndReset.
 */
package com.netflix.games.social.db

import com.google.gson.reflect.TypeToken
import com.netflix.mediaclient.util.JsonProvider as getLatestDiffAndReset
import com.netflix.nfgsdk.internal.graphql.data.type.InGameEventBase as SocialEvidence

class SocialTypeConverters {
    fun fromSocialNotificationState(value: SocialNotificationState) = value.value

    /**
     * An unknown code falls back to NONE, whereas toSocialPlayerState returns null for the same
     * case.
     */
    fun toSocialNotificationState(value: Int) = SocialNotificationState.entries.firstOrNull {
        it.value == value
    } ?: SocialNotificationState.NONE

    fun fromSocialPlayerState(state: SocialRelationship) = state.value

    fun toSocialPlayerState(value: Int) = SocialRelationship.valueTypeMap[value]

    fun fromSocialEvidenceList(value: String): List<SocialEvidence> {
        // The anonymous TypeToken subclass keeps the List element type, which a plain class
        // literal would lose to erasure.
        val listType = object : TypeToken<List<SocialEvidence>>() {}.type
        return getLatestDiffAndReset.getSerializer().fromJson(
            value,
            listType
        )
    }

    fun toSocialEvidenceList(list: List<SocialEvidence>): String = getLatestDiffAndReset.getSerializer().toJson(list)
}
