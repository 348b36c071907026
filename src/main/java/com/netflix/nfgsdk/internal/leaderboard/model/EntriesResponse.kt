package com.netflix.nfgsdk.internal.leaderboard.model

import com.netflix.games.api.leaderboards.LeaderboardStatus
import com.netflix.nfgsdk.internal.leaderboard.impl.LeaderboardPageImpl

/**
 * What LeaderboardUtils makes of an entries response: its status, the response's request id and, when the
 * status is OK, the page (null otherwise).
 */
class EntriesResponse(
    private val status: LeaderboardStatus,
    private val requestId: String?,
    private val page: LeaderboardPageImpl? = null,
) {
    fun status(): LeaderboardStatus = status

    fun page(): LeaderboardPageImpl? = page

    /** The page, as the snapshot request reads it. */
    fun entries(): LeaderboardPageImpl? = page

    fun requestId(): String? = requestId

    override fun toString(): String = "EntriesResponse(status=$status, requestId=$requestId, page=$page)"
}
