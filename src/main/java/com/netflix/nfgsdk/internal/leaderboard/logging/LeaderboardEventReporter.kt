package com.netflix.nfgsdk.internal.leaderboard.logging

import com.netflix.cl.model.game.LeaderboardService
import com.netflix.games.api.leaderboards.LeaderboardStatus

/**
 * Reports the start, the end and the failure of a leaderboard request. Its one implementation is
 * LeaderboardEventLogger.
 */
interface LeaderboardEventReporter {
    fun onCompleted(
        session: String,
        player: String?,
        leaderboardService: LeaderboardService,
        requestId: String,
        leaderboardId: String
    )

    fun onStarted(player: String, leaderboardService: LeaderboardService, requestId: String)

    fun onError(session: String, status: LeaderboardStatus, t: Throwable)
}
