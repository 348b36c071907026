/* Stand-in for the client-logging library's leaderboard request start event (see com.netflix.cl.Logger). */
package com.netflix.cl.model.event.discrete.game

import com.netflix.cl.model.game.LeaderboardService

data class LeaderboardEventStarted(
    val player: String,
    val requestId: String,
    val leaderboardService: LeaderboardService,
    val snapshot: String?
)
