/*
 * Fetches one player's own entry on a leaderboard. fetch() runs the current-player query for the
 * leaderboard id and takes the response data and request id. parseResponse then maps the nested
 * typenames to a LeaderboardResults.EntryResult, which carries either entry data with status OK or
 * null data with an error status.
 */
package com.netflix.nfgsdk.internal.leaderboard.requests

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.games.api.leaderboards.LeaderboardResults
import com.netflix.games.api.leaderboards.LeaderboardStatus
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery as CurrentPlayerEntryQuery
import com.netflix.nfgsdk.internal.graphql.data.type.EntryNotFoundType
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardEntryType
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardType
import com.netflix.nfgsdk.internal.graphql.data.type.UnknownLeaderboardType
import com.netflix.nfgsdk.internal.graphql.impl.extractRequestId
import com.netflix.nfgsdk.internal.leaderboard.model.LeaderboardEntryData

/** Runs the GraphQL query for the current player's leaderboard entry. */
class PlayerEntryRequest(
    private val playerId: String,
    private val leaderboardId: String,
    private val userAgent: UserAgent) {

  /**
   * Tag for every log line written by this class.
   */
  private val logTag = "nf_leaderboard_RequestCurrentPlayerEntry"

  /** Maps the leaderboard in the query response to an entry result, by its typename. */
  @Suppress("ComplexCondition")
  private fun parseResponse(graphQLResponse: CurrentPlayerEntryQuery.Leaderboard?, correlationId: String): LeaderboardResults.EntryResult {
    // Only ApolloException is caught here. Errors from running the query or from
    // dataAssertNoErrors in fetch() happen outside this try, so they reach the caller.
    try {
      // A null leaderboard gives a null typename and lands in the else branch. For example, a
      // missing leaderboard logs "Unknown typename: null" and returns ERROR_UNKNOWN.
      when (graphQLResponse?.__typename) {
        LeaderboardType.type.name -> {
          // Inside a known leaderboard, the entry's own typename picks between a found entry and a
          // not-found marker.
          val proto = graphQLResponse?.onLeaderboard?.currentPlayerEntry
          when (proto?.__typename) {
            LeaderboardEntryType.type.name -> {
              val entry = proto?.onLeaderboardEntry
              // The typename can name an entry while its entry fields are still null. That case is
              // reported as ERROR_UNKNOWN rather than OK.
              if (entry != null) {
                // The timestamp goes through the shared parser. The avatar URL stays null if the
                // avatar or its image is missing, but the handle is read without null checks.
                return LeaderboardResults.EntryResult(
                    LeaderboardEntryData(
                        entry.score,
                        entry.rank,
                        LeaderboardResponseParser.parseTimestamp(entry.timestamp),
                        entry.player.playerProfile.handle,
                        entry.player.playerProfile.avatar?.image?.url),
                    LeaderboardStatus.OK,
                    correlationId)
              } else {
                return LeaderboardResults.EntryResult(
                    null, LeaderboardStatus.ERROR_UNKNOWN, correlationId)
              }
            }
            // A missing entry is a normal outcome with its own status, so no log line is written.
            EntryNotFoundType.type.name -> {
              return LeaderboardResults.EntryResult(null, LeaderboardStatus.ERROR_ENTRY_NOT_FOUND,
                  correlationId)
            }
            else -> {
              Log.e(logTag, "Unknown typename: ${proto?.__typename}")
              return LeaderboardResults.EntryResult(
                  null, LeaderboardStatus.ERROR_UNKNOWN, correlationId)
            }
          }
        }
        // A leaderboard id the server does not recognise maps to ERROR_UNKNOWN_LEADERBOARD.
        UnknownLeaderboardType.type.name -> {
          return LeaderboardResults.EntryResult(
              null, LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD, correlationId)
        }
        else -> {
          Log.e(logTag, "Unknown typename: ${graphQLResponse?.__typename}")
          return LeaderboardResults.EntryResult(
              null, LeaderboardStatus.ERROR_UNKNOWN, correlationId)
        }
      }
    } catch (e: ApolloException) {
      // A mapping failure is logged and reported as ERROR_INTERNAL, still tagged with the
      // correlation id.
      Log.e(logTag, "ApolloException ${e.localizedMessage}")
      return LeaderboardResults.EntryResult(
          null, LeaderboardStatus.ERROR_INTERNAL, correlationId)
    }
  }

  /** Fetches the current player's entry in the leaderboard. */
  suspend fun fetch(): LeaderboardResults.EntryResult {
    val query = CurrentPlayerEntryQuery(leaderboardId)
    // The player id is passed as the operation name; the query itself carries only the leaderboard
    // id.
    val res = userAgent.graphQLClient.query(query, operationName = playerId)
    val response = res.dataAssertNoErrors()
    // The request id is taken before parsing so that every result, including error ones, carries
    // it.
    val correlationId  = extractRequestId(res)
    return parseResponse(response.leaderboard, correlationId)
  }
}
