package com.netflix.nfgsdk.internal.leaderboard.requests

import com.netflix.games.internal.leaderboards.LeaderboardPage
import com.netflix.games.internal.leaderboards.results.LeaderboardEntriesResult
import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery as LeaderboardEntriesAfterQuery
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery as LeaderboardEntriesBeforeQuery
import com.netflix.nfgsdk.internal.graphql.impl.extractRequestId
import com.netflix.nfgsdk.internal.leaderboard.model.LeaderboardResult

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
     * AFTER direction: reads entries following the cursor, using LeaderboardEntriesAfterQuery.
     */
    private suspend fun fetchPage(): LeaderboardResult {
        val response = userAgent.graphQLClient().execute(LeaderboardEntriesAfterQuery(listId, pageSize, cursor), tag = tag)
        // dataAssertNoErrors throws when the response carries GraphQL errors or no data. A missing
        // leaderboard yields a null typename, which the factory maps to a status.
        val typename = response.dataAssertNoErrors.leaderboard()?.typename()
        val entries = response.dataAssertNoErrors.leaderboard()?.entries()?.page()?.leaderboardEntries()
        return LeaderboardResultFactory.createPageResult(typename, entries, extractRequestId(response))
    }

    /**
     * Every non-AFTER direction lands here and reads entries before the cursor.
     */
    private suspend fun fetchCollectorPage(): LeaderboardResult {
        val response = userAgent.graphQLClient()
            .execute(LeaderboardEntriesBeforeQuery(listId, pageSize, cursor), tag = tag)
        val typename = response.dataAssertNoErrors.leaderboard()?.typename()
        val entries = response.dataAssertNoErrors.leaderboard()?.entries()?.page()?.leaderboardEntries()
        return LeaderboardResultFactory.createPageResult(typename, entries, extractRequestId(response))
    }

    suspend fun fetch(): LeaderboardEntriesResult {
        // Only AFTER goes forward. Any other FetchDirection value takes the Before query.
        val result = if (direction == FetchDirection.AFTER) fetchPage() else fetchCollectorPage()
        // Relies on createPageResult returning entries that are a LeaderboardPage.
        return LeaderboardEntriesResult(result.entries() as LeaderboardPage, result.status(), result.requestId())
    }
}
