package com.netflix.mediaclient.ui.common.compose

/** A player avatar's size: the small one of lists and the big one of a player's card. */
enum class PlayerAvatarSize {
    Mini,
    Big,
}
