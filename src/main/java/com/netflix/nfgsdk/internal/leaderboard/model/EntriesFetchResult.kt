package com.netflix.nfgsdk.internal.leaderboard.model

import com.netflix.games.api.leaderboards.LeaderboardPage
import com.netflix.games.api.leaderboards.LeaderboardStatus

/** An entries response as the request classes read it: its page (null unless OK), status and request id. */
data class EntriesFetchResult(val entries: LeaderboardPage?, val status: LeaderboardStatus, val correlationId: String?)
