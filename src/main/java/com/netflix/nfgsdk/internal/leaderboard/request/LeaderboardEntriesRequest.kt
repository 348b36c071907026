/*
 * Fetches one page of top entries for a leaderboard key and version through the user agent's
 * GraphQL client, sending sessionId as the request id. The response's typename and totalCores page
 * go to LeaderboardUtils.resolveCores, which picks a status and builds the page. The page, status
 * and the request id read back from the response are then wrapped in an EntriesResult.
 */
package com.netflix.nfgsdk.internal.leaderboard.request

import com.netflix.games.api.leaderboards.LeaderboardPage as LeaderboardEntries
import com.netflix.games.api.leaderboard.result.LeaderboardPageResult as EntriesResult
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesQuery as LeaderboardEntriesQuery
import com.netflix.nfgsdk.internal.graphql.impl.extractRequestId

class LeaderboardEntriesRequest(
    private val sessionId: String,
    private val leaderboardKey: String,
    private val version: Int,
    private val agent: UserAgent
) {
    suspend fun fetch(): EntriesResult {

        val query = LeaderboardEntriesQuery(leaderboardKey, version)
        val client = agent.graphQlClient
        val response = client.query(query, requestId = sessionId)
        val name = response.dataAssertNoErrors.ngpLeaderboard?.typename
        val page = response.dataAssertNoErrors.ngpLeaderboard?.named?.topEntries?.totalCores
        // temp holds a built page only when name matches the found-leaderboard type; otherwise it
        // carries just an error status.
        val temp = LeaderboardUtils.resolveCores(
            name,
            page,
            extractRequestId(response)
        )

        // The page is null for error results, so the cast keeps null.
        return EntriesResult(
            temp.page() as LeaderboardEntries?,
            temp.status(),
            extractRequestId(response)
        )
    }
}
