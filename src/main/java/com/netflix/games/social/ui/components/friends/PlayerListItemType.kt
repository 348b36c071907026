/*
 * Declares four fixed kinds, one per enum constant, carrying no extra data.
 */
package com.netflix.games.social.ui.components.friends

enum class PlayerListItemType {
    IncomingInvite,
    MyFriend,
    SuggestedFriend,
    BlockedPlayer
}
