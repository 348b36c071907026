package com.netflix.games.social

/** Reporting a player. */
object Reporting {
    /** Why a player is reported, as the report sheet offers it. */
    enum class Reason {
        INAPPROPRIATE_HANDLE,
        INAPPROPRIATE_PICTURE,
        CHEATING,
        OTHER,
    }
}
