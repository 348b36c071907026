package com.netflix.games.social.ui.models

import com.netflix.nfgsdk.internal.graphql.data.type.InGameEventBase as SocialEvidence
import com.netflix.games.social.db.SocialRelationship

/**
 * UI model for a social profile as needed by the Social UI.
 * Pure domain-model — no dependency on generated GraphQL types.
 */

data class SocialProfile(
    val id: String,
    val displayName: String? = null,
    val avatarUrl: String? = null,
    val presence: PresenceState = PresenceState.NA,
    val evidence: List<SocialEvidence> = emptyList(),
    val relationship: SocialRelationship,
    val note: String? = null,
    val level: Int? = null,
    val timestamp: Long? = null,
)
