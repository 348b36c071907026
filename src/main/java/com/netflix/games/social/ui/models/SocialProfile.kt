package com.netflix.games.social.ui.models

import com.netflix.nfgsdk.internal.graphql.data.type.InGameEventBase as SocialEvidence
import com.netflix.games.social.db.SocialRelationship

/**
 * UI model for a social profile as needed by the Social UI.
 * Pure domain-model — no dependency on generated GraphQL types.
 */

data class SocialProfile(
    override val id: String,
    val displayName: String? = null,
    val avatarUrl: String? = null,
    val presence: PresenceState = PresenceState.NA,
    val evidence: List<SocialEvidence> = emptyList(),
    val relationship: SocialRelationship,
    val note: String? = null,
    val level: Int? = null,
    val timestamp: Long? = null,
) : ItemSelection {
    /**
     * A player as the repositories' ResultMapper makes one from the server's record. The achievement counts, games
     * played and game metrics it passes are not kept (the server's player record carries none).
     */
    constructor(
        id: String,
        handle: String?,
        profileImageUrl: String?,
        relationshipStatus: SocialRelationship,
        earnedAchievementCount: Int?,
        availableAchievementCount: Int?,
        gamesPlayed: Int?,
        localGameMetrics: Map<String, String>?,
        serverGameMetrics: Map<String, String>?,
    ) : this(id, displayName = handle, avatarUrl = profileImageUrl, relationship = relationshipStatus)
}
