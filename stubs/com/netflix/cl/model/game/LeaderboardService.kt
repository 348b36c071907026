/*
 * Stand-in for the client-logging library's leaderboard service (see com.netflix.cl.Logger). The
 * SDK only passes it through (LeaderboardEventLogger); no file names a value of it, so it has none.
 */
package com.netflix.cl.model.game

class LeaderboardService
