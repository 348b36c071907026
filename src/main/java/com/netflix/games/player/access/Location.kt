package com.netflix.games.player.access

/** The corner of the game's screen where the Netflix access button shows. */
enum class Location {
    TopRight,
    BottomLeft,
    BottomRight,
}
