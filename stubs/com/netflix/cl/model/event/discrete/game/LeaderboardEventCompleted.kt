/* Stand-in for the client-logging library's leaderboard request end event (see com.netflix.cl.Logger). */
package com.netflix.cl.model.event.discrete.game

import com.netflix.cl.model.game.LeaderboardService

data class LeaderboardEventCompleted(
    val player: String?,
    val session: String,
    val requestId: String,
    val leaderboardService: LeaderboardService,
    val leaderboardId: String,
    val snapshot: String?
)
