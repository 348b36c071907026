/*
 * Fetches one page of top entries for a leaderboard, sized by pageSize, and wraps it in a
 * LeaderboardPageResult. The query is sent with operationId as its request id. Fields picked from
 * the response are handed to LeaderboardUtils.resolveTyped, which decides the page and status.
 */
package com.netflix.nfgsdk.internal.leaderboard.request

import com.netflix.games.api.leaderboard.result.LeaderboardPageResult
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesQuery as LeaderboardEntriesQuery
import com.netflix.nfgsdk.internal.graphql.impl.extractRequestId

class LeaderboardPageFetcher(
    private val operationId: String,
    private val leaderboardId: String,
    private val pageSize: Int,
    private val userAgent: UserAgent
) {

    /**
     * Runs the leaderboard query and maps its response into a [LeaderboardPageResult].
     */
    suspend fun fetchMetrics(): LeaderboardPageResult {
        val response = userAgent.graphQlClient.query(
            LeaderboardEntriesQuery(leaderboardId, pageSize),
            requestId = operationId
        )
        // dataAssertNoErrors is not guarded here, so its failures propagate out of fetchMetrics.
        val metrics = response.dataAssertNoErrors.ngpLeaderboard
        // Each step is null-safe, so a missing level anywhere in the chain passes null on to
        // resolveTyped rather than throwing.
        val metricName = metrics?.typename
        val metricsData = metrics?.named?.topEntries?.typename
        val pagination = metrics?.named?.topEntries?.totalCores
        val result = LeaderboardUtils
            .resolveTyped(
                metricName,
                metricsData,
                pagination,
                extractRequestId(response)
            )
        // The request id comes from the response via extractRequestId, not from operationId.
        return LeaderboardPageResult(result.page(), result.status(), result.requestId())
    }
}
