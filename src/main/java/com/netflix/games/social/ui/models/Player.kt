package com.netflix.games.social.ui.models

import com.netflix.games.social.db.SocialRelationship
import com.netflix.nfgsdk.internal.graphql.data.type.InGameEventBase as SocialEvidence

/** A player as a player list shows it. */
data class Player(
    val id: String,
    val name: String?,
    val handle: String?,
    val presence: Presence,
    val evidence: List<SocialEvidence>,
    val relationship: SocialRelationship,
)

/** A player's presence as a player list shows it. */
enum class Presence { Online, Away, Offline }

/** An entry of a player list. */
sealed interface PlayerListItem {
    data class PlayerEntry(val player: Player) : PlayerListItem
}
