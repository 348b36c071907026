package com.netflix.games.social

/** A player's presence as the players-presence request gives it: the status and the title of the game the player is in, if any. */
data class PresenceInfo(
    val playerId: String,
    val status: PresenceStatus,
    val gameTitle: String?,
)

/** One player's outcome in a presence request: the [presence], or the error [code] the server gave for that player. */
data class PresenceInfoResult(
    val presence: PresenceInfo?,
    val code: Int?,
)

/** Builds the [PresenceInfoResult]s. */
object PresenceResults {
    @JvmStatic
    fun success(presence: PresenceInfo): PresenceInfoResult = PresenceInfoResult(presence, null)

    @JvmStatic
    fun error(code: Int): PresenceInfoResult = PresenceInfoResult(null, code)
}
