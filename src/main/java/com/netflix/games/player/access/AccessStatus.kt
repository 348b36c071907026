package com.netflix.games.player.access

/**
 * The player-access status that a failed access request writes: the error code of the last failure
 * and its stack trace, if there was one.
 */
internal class AccessStatus {
    var errorCode: Int = 0
        private set
    var trace: String? = null
        private set

    fun set(errorCode: Int, trace: String?) {
        this.errorCode = errorCode
        this.trace = trace
    }
}
