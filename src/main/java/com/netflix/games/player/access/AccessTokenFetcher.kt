package com.netflix.games.player.access

import com.netflix.games.NetflixResult
import com.netflix.games.cl.ClLogger
import com.netflix.games.internal.Clock
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent

/**
 * The player's access token: the gamer access token that the current profile holds (the access check
 * renews it through UserAgent.onGamerAccessTokenRenewed). No profile or no token is error -3.
 */
internal class AccessTokenFetcher(
    private val clLogger: ClLogger,
    private val sessionId: String?,
    private val clock: Clock,
) {
    fun fetch(userAgent: UserAgent): NetflixResult<String> {
        val start = clock.nowInMs()
        val token = userAgent.getCurrentProfile()?.gamerAccessToken
        Log.d(TAG, "fetch [session $sessionId] in ${clock.nowInMs() - start} ms, token ${if (token == null) "missing" else "found"}")
        return token?.let { NetflixResult.withData(it) } ?: NetflixResult.withError(-3, "Player access token unavailable")
    }

    private companion object {
        const val TAG = "nf_AccessTokenFetcher"
    }
}
