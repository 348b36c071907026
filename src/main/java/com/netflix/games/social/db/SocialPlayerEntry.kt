/*
 * Holds one stored social player record and builds or resets it from server data.
 * fuseDbAndServerData merges a server entry into the stored entry when there is one, and creates a
 * new entry when there is not. scrubToDefault clears the relationship, notification, presence and
 * evidence state. Both return new copies and leave the entry they start from unchanged.
 */
package com.netflix.games.social.db

import com.netflix.games.social.PresenceStatus
import com.netflix.games.social.network.SocialContact as SystemMetricsCollector
import com.netflix.nfgsdk.internal.graphql.data.type.InGameEventBase as SocialEvidence

/**
 * The generated equals and copy cover all twelve constructor fields. socialEvidences defaults to
 * an empty list, so callers may leave it out.
 */
data class SocialPlayerEntry(
    val profileUcid: String,
    val ucid: String,
    val handle: String?,
    val avatarUrl: String?,
    val relationship: SocialRelationship,
    val notificationState: SocialNotificationState,
    val presence: PresenceStatus,
    val presenceLatestTimestamp: Long?,
    val presenceAppTitle: String?,
    val presenceAppId: Int?,
    val playerBlockedTimestamp: Long?,
    val socialEvidences: List<SocialEvidence> = emptyList()
) {
    /**
     * Keeps profileUcid, ucid, handle, avatarUrl and playerBlockedTimestamp and resets every other
     * field, so the player stays known but appears with no relationship and as offline.
     */
    fun scrubToDefault() =
        copy(
            relationship = SocialRelationship.NONE,
            notificationState = SocialNotificationState.NONE,
            presence = PresenceStatus.OFFLINE,
            presenceLatestTimestamp = null,
            presenceAppTitle = null,
            presenceAppId = null,
            socialEvidences = emptyList()
        )

    /**
     * When currentDbEntry is null, profileUcid comes from serverEntry.key and ucid from
     * serverEntry.label. In both branches the notification state comes from the caller, while
     * handle, avatar, relationship, presence and block time take the server values.
     */
    companion object {
        // Keeps the stored ids and, when the server sends none, the stored social evidences
        fun fuseDbAndServerData(
            serverEntry: SystemMetricsCollector,
            currentDbEntry: SocialPlayerEntry?,
            newNotificationState: SocialNotificationState
        ) = if (currentDbEntry != null) currentDbEntry.copy(
            handle = serverEntry.title,
            avatarUrl = serverEntry.note,
            relationship = serverEntry.relationship,
            notificationState = newNotificationState,
            presence = serverEntry.status,
            presenceLatestTimestamp = serverEntry.lastSeen,
            presenceAppTitle = serverEntry.platform,
            presenceAppId = serverEntry.level,
            playerBlockedTimestamp = serverEntry.endTime,
            socialEvidences = if (serverEntry.evidence.isEmpty()) currentDbEntry.socialEvidences else serverEntry.evidence
        ) else SocialPlayerEntry(
            profileUcid = serverEntry.key,
            ucid = serverEntry.label,
            handle = serverEntry.title,
            avatarUrl = serverEntry.note,
            relationship = serverEntry.relationship,
            notificationState = newNotificationState,
            presence = serverEntry.status,
            presenceLatestTimestamp = serverEntry.lastSeen,
            presenceAppTitle = serverEntry.platform,
            presenceAppId = serverEntry.level,
            playerBlockedTimestamp = serverEntry.endTime,
            socialEvidences = serverEntry.evidence
        )
    }
}
