package com.netflix.games.errors

/** Names of the error codes that the SDK gives games, as the code that returns them describes them. */
object ErrorCodes {
    private val names = mapOf(
        -1 to "UNKNOWN_ERROR",
        -2 to "PLATFORM_NOT_INITIALIZED",
        -3 to "PLAYER_NOT_READY",
        -7 to "NETWORK_ERROR",
        -9 to "FEATURE_NOT_SUPPORTED",
        -2001 to "SIZE_LIMIT_EXCEEDED",
        -5101 to "GUEST_DATA_MISSING",
        -5102 to "PLAYER_ID_NOT_READY",
        -8003 to "FRIEND_OPERATION_REJECTED",
        -8004 to "FRIEND_OPERATION_FAILED"
    )

    /** The code's name, or ERROR_<code> for a code without one. */
    @JvmStatic
    fun getErrorString(code: Int): String = names[code] ?: "ERROR_$code"
}
