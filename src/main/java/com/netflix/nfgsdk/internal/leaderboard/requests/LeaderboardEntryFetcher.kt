/*
 * Builds one of two GraphQL leaderboard queries from the constructor's player id, rank and
 * leaderboard id, and runs it through the user agent's GraphQL client under the given operation
 * name. The response's leaderboard typename, entries fragment and request id go to
 * LeaderboardResponseParser. entry() picks the query by direction and copies the parsed entries,
 * status and correlation id into the public EntriesResult.
 */
package com.netflix.nfgsdk.internal.leaderboard.requests

import com.netflix.games.api.leaderboards.LeaderboardResults
import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery as LeaderboardEntriesAfterQuery
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery as LeaderboardEntriesQuery
import com.netflix.nfgsdk.internal.graphql.impl.extractRequestId
import com.netflix.nfgsdk.internal.leaderboard.model.EntriesFetchResult

/** Runs a GraphQL query for leaderboard entries in a fetch direction. */
class LeaderboardEntryFetcher(
    private val operationName: String,
    private val playerId: String,
    private val leaderboardId: String,
    private val rank: Int,
    private val direction: FetchDirection,
    private val userAgent: UserAgent
) {

  /**
   * Used for every direction except AFTER. It sends the query imported as LeaderboardEntriesQuery,
   * with player id, rank and leaderboard id in that order.
   */
  private suspend fun fetchForward(): EntriesFetchResult {
    val request = LeaderboardEntriesQuery(
        playerId,
        rank,
        leaderboardId
    )

    val res = userAgent.graphQLClient.query(
        request,
        operationName = operationName
    )
    // The safe calls pass null to the parser when the leaderboard or any nested field is absent.
    // The parser then decides the status from the typename.
    return LeaderboardResponseParser.fromResponse(
        res.dataAssertNoErrors().ngpLeaderboard?.__typename,
        res.dataAssertNoErrors().ngpLeaderboard?.onLeaderboard?.moreEntries?.entriesPageFragment,
        extractRequestId(res)
    )
  }

  private suspend fun fetchAfter(): EntriesFetchResult {
    val request = LeaderboardEntriesAfterQuery(
      playerId,
      rank,
      leaderboardId
    )

    val res = userAgent.graphQLClient.query(
        request,
        operationName = operationName
    )
    return LeaderboardResponseParser.fromResponse(
        res.dataAssertNoErrors().ngpLeaderboard?.typename,
        res.dataAssertNoErrors().ngpLeaderboard?.moreEntries?.moreEntries?.processorCount,
        extractRequestId(res)
    )
  }

  /**
   * Fetches the entries in the requested direction.
   */
  suspend fun entry(): LeaderboardResults.EntriesResult {
    // Only FetchDirection.AFTER takes fetchAfter; every other value falls through to fetchForward.
    val metric: EntriesFetchResult = if (direction != FetchDirection.AFTER) {
      fetchForward()
    } else {
      fetchAfter()
    }
    return LeaderboardResults.EntriesResult(
        metric.entries,
        metric.status,
        metric.correlationId
    )
  }
}
