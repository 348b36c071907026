/*
 * Fetches one page of leaderboard entries next to a cursor, in the given direction, and wraps it
 * as a public page result. fetch picks one of two queries, each sent with listId, pageSize and
 * cursor and tagged with tag. Both hand the leaderboard typename, the entries fragment and the
 * request id to LeaderboardUtils.resolveCores, which builds the page and status.
 */
package com.netflix.nfgsdk.internal.leaderboard.requests

import com.netflix.games.api.leaderboards.LeaderboardPage
import com.netflix.games.api.leaderboard.result.LeaderboardPageResult as LeaderboardEntriesResult
import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery as LeaderboardEntriesAfterQuery
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery as LeaderboardEntriesBeforeQuery
import com.netflix.nfgsdk.internal.graphql.impl.extractRequestId
import com.netflix.nfgsdk.internal.leaderboard.model.EntriesResponse as LeaderboardResult
import com.netflix.nfgsdk.internal.leaderboard.request.LeaderboardUtils

/**
 * A LeaderboardPager fetches a page of leaderboard data.
 */
class LeaderboardPager(private val tag: String,
                       private val listId: String,
                       private val cursor: String,
                       private val pageSize: Int,
                       private val direction: FetchDirection,
                       private val userAgent: UserAgent) {

    /**
     * Forward query: the typename comes from typename and the entries from
     * moreEntries.moreEntries.processorCount, and any missing link gives null.
     */
    private suspend fun fetchPage(): LeaderboardResult {
        val response = userAgent.graphQlClient.execute(LeaderboardEntriesAfterQuery(listId, pageSize, cursor), requestId = tag)
        val typename = response.dataAssertNoErrors.ngpLeaderboard?.typename
        val entries = response.dataAssertNoErrors.ngpLeaderboard?.moreEntries?.moreEntries?.processorCount
        return LeaderboardUtils.resolveCores(typename, entries, extractRequestId(response))
    }

    /**
     * Backward query: here the typename comes from __typename and the entries sit under
     * onLeaderboard, so the two paths can't share one reader.
     */
    private suspend fun fetchCollectorPage(): LeaderboardResult {
        val response = userAgent.graphQlClient
            .execute(LeaderboardEntriesBeforeQuery(listId, pageSize, cursor), requestId = tag)
        val typename = response.dataAssertNoErrors.ngpLeaderboard?.__typename
        val entries = response.dataAssertNoErrors.ngpLeaderboard?.onLeaderboard?.moreEntries?.entriesPageFragment
        return LeaderboardUtils.resolveCores(typename, entries, extractRequestId(response))
    }

    suspend fun fetch(): LeaderboardEntriesResult {
        // Only FetchDirection.AFTER takes the forward query; any other direction goes backward.
        val result = if (direction == FetchDirection.AFTER) fetchPage() else fetchCollectorPage()
        // The page is a LeaderboardPage, or null for an error result.
        return LeaderboardEntriesResult(result.page() as LeaderboardPage?, result.status(), result.requestId())
    }
}
