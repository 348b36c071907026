/*
 * Fetches one page of leaderboard entries around a rank for a player. It runs the player-centred
 * query under the given operation name, passes the response's typename, entries fragment and
 * request id to LeaderboardResponseParser, and copies the parsed entries, status and correlation
 * id into the public EntriesResult.
 */
package com.netflix.nfgsdk.internal.leaderboard.requests

import com.netflix.games.api.leaderboards.LeaderboardResults
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardPlayerCenteredEntriesQuery as LeaderboardPageQuery
import com.netflix.nfgsdk.internal.graphql.impl.extractRequestId

/** Runs a GraphQL query for a page of leaderboard entries. */
class StatefulEntryFetcher(
    private val operationName: String,
    private val playerId: String,
    private val rank: Int,
    private val userAgent: UserAgent
) {

  /**
   * Fetches the page of entries.
   */
  suspend fun fetch(): LeaderboardResults.EntriesResult {
    val request = LeaderboardPageQuery(
        playerId,
        rank
    )
    val res = userAgent.graphQLClient.query(
        request,
        operationName = operationName
    )
    // If the leaderboard or its nested fields are absent, the safe calls pass null. The parser
    // then chooses the status from the typename.
    val entry = LeaderboardResponseParser.fromResponse(
        res.dataAssertNoErrors().ngpLeaderboard?.__typename,
        res.dataAssertNoErrors().ngpLeaderboard?.onNGPLeaderboard?.playerCentricEntries?.entriesConnectionFragment,
        extractRequestId(res)
    )
    return LeaderboardResults.EntriesResult(entry.entries,
      entry.status,
      entry.correlationId)
  }
}
