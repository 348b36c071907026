package com.netflix.games.social.ui.components.playerlist

import com.netflix.games.social.ui.models.PlayerListItem
import kotlinx.collections.immutable.PersistentList

/** One section of a player list: its kind and its entries. */
data class PlayerListSection(val section: PlayerListSectionType, val players: PersistentList<PlayerListItem>)

enum class PlayerListSectionType { MyFriend, Blocked }
