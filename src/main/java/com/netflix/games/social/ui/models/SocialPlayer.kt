package com.netflix.games.social.ui.models

import com.netflix.games.social.db.SocialRelationship
import com.netflix.nfgsdk.internal.graphql.data.type.InGameEventBase as SocialEvidence

/**
 * A player as a social list row and player card show it: name and picture, presence, how the
 * signed-in player relates to them, the game they play, why they are suggested, a status line, and when they were blocked (epoch milliseconds).
 */
data class SocialPlayer(
    val name: String?,
    val imageUrl: String?,
    val presence: PresenceState,
    val relationship: SocialRelationship,
    val gameTitle: String? = null,
    val evidence: List<SocialEvidence> = emptyList(),
    val statusText: String? = null,
    val blockedAt: Long? = null,
)

/** [this] player as a row shows them: the handle as the row's line and the game they are in (the profile's note). */
fun SocialProfile.toPlayerRow() = SocialPlayer(displayName, avatarUrl, presence, relationship, note, evidence, statusText = displayName)
