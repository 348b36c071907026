/*
 * Fetches up to pageSize top entries of a leaderboard and wraps them as a public page result. The
 * typename, end cursor, entries and request id go to
 * LeaderboardResultFactory.createSnapshotResult, which picks the entries and status.
 */
package com.netflix.nfgsdk.internal.leaderboard.requests

import com.netflix.games.api.leaderboards.LeaderboardPage
import com.netflix.games.api.leaderboard.result.LeaderboardPageResult as LeaderboardEntriesResult
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesQuery as LeaderboardSnapshotQuery
import com.netflix.nfgsdk.internal.graphql.impl.extractRequestId

/**
 * A LeaderboardSnapshotFetcher fetches a leaderboard snapshot.
 */
class LeaderboardSnapshotFetcher(
    private val tag: String,
    private val listId: String,
    private val pageSize: Int,
    private val userAgent: UserAgent
) {

    suspend fun fetch(): LeaderboardEntriesResult {
        val response = userAgent.graphQLClient().execute(LeaderboardSnapshotQuery(listId, pageSize), tag = tag)
        val typename = response.dataAssertNoErrors.ngpLeaderboard?.typename
        // The end cursor lies inside the same entries object read on the next line, and any null
        // link along the path leaves it null.
        val cursor = response.dataAssertNoErrors.ngpLeaderboard?.named?.topEntries?.totalCores?.pageInfo?.fields?.endCursor
        val entries = response.dataAssertNoErrors.ngpLeaderboard?.named?.topEntries?.totalCores
        val result = LeaderboardResultFactory.createSnapshotResult(typename, cursor, entries, extractRequestId(response))
        return LeaderboardEntriesResult(
            result.entries() as LeaderboardPage?,
            result.status(),
            result.requestId()
        )
    }
}
