/*
 * Fetches the signed-in player's entry on one leaderboard with a GraphQL query and maps each
 * outcome to a CurrentPlayerEntryResult carrying a LeaderboardStatus. fetchCurrentPlayerEntry runs
 * the query, then toResult dispatches on __typename at two levels: first the leaderboard, then its
 * current player entry. An entry with OK status is produced only when both typenames match the
 * expected types and the entry fragment is present. Every other path returns a null entry with an
 * error status.
 */
package com.netflix.nfgsdk.internal.leaderboard.request

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.games.api.leaderboards.LeaderboardStatus
import com.netflix.games.api.leaderboard.result.CurrentPlayerEntryResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery as CurrentPlayerEntryQuery
import com.netflix.nfgsdk.internal.graphql.data.type.NetlixAppState as GameLeaderboard
import com.netflix.nfgsdk.internal.graphql.data.type.SampleEventArgs as GameLeaderboardEntry
import com.netflix.nfgsdk.internal.graphql.data.type.NGPLeaderboard_EntryNotFoundError as LeaderboardEntryNotFound
import com.netflix.nfgsdk.internal.graphql.data.type.TraceEventFormatTypeX as LeaderboardNotFound
import com.netflix.nfgsdk.internal.graphql.impl.extractRequestId
import com.netflix.nfgsdk.internal.leaderboard.impl.LeaderboardEntryImpl

class CurrentPlayerEntryFetcher(
    private val leaderboardId: String,
    private val playerId: String,
    private val userAgent: UserAgent
) {

    /**
     * Log tag used for every error this class writes.
     */
    private val tag = "nf_leaderboard_RequestCurrentPlayerEntry"

    /**
     * Perform the operation to request the player entry data by wrapping the GraphQL response
     * parsing and error handling.
     */
    suspend fun fetchCurrentPlayerEntry(): CurrentPlayerEntryResult {
        // The query's one variable is the leaderboard; the server answers for the signed-in player.
        val response = userAgent.graphQlClient.query(
            CurrentPlayerEntryQuery(leaderboardId),
            requestId = leaderboardId
        )
        // dataAssertNoErrors is evaluated as an argument before toResult's try block starts. Any
        // exception it or the query throws therefore reaches the caller instead of becoming
        // ERROR_INTERNAL.
        return toResult(
            typename = response.dataAssertNoErrors.ngpLeaderboard,
            requestId = extractRequestId(response)
        )
    }

    private fun toResult(
        typename: CurrentPlayerEntryQuery.NgpLeaderboard?,
        requestId: String
    ): CurrentPlayerEntryResult = try {
        // A null leaderboard gives a null typename, which matches neither named branch and falls
        // through to the logged ERROR_UNKNOWN case.
        when (typename?.__typename) {
            GameLeaderboard.type.name -> {
                // Second level of the dispatch: the typename of the current player entry inside
                // the leaderboard fragment.
                when (typename?.fragment?.currentPlayerEntry?.__typename) {
                    GameLeaderboardEntry.type.name -> {
                        // If the typename matches but the fragment is null, the elvis below
                        // returns ERROR_UNKNOWN without writing a log line.
                        typename?.fragment?.currentPlayerEntry?.fragment?.let {
                            // The stat value is converted by LeaderboardUtils.toLong. The handle
                            // may be null when the session has no public identity.
                            CurrentPlayerEntryResult(
                                LeaderboardEntryImpl(
                                    it.position,
                                    it.rank,
                                    LeaderboardUtils.toLong(it.statValue),
                                    it.player.session.id,
                                    it.player.session.publicIdentity?.handle?.fullHandle
                                ),
                                LeaderboardStatus.OK,
                                requestId
                            )
                        } ?: CurrentPlayerEntryResult(
                            null,
                            LeaderboardStatus.ERROR_UNKNOWN,
                            requestId
                        )
                    }
                    // The leaderboard exists but holds no entry for this player.
                    LeaderboardEntryNotFound.type.name -> {
                        CurrentPlayerEntryResult(
                            null,
                            LeaderboardStatus.ERROR_ENTRY_NOT_FOUND,
                            requestId
                        )
                    }
                    else -> {
                        Log.e(
                            tag,
                            "Unknown typename: ${typename?.fragment?.currentPlayerEntry?.__typename}"
                        )
                        CurrentPlayerEntryResult(
                            null,
                            LeaderboardStatus.ERROR_UNKNOWN,
                            requestId
                        )
                    }
                }
            }
            // The leaderboard itself was not found, so no entry lookup is attempted.
            LeaderboardNotFound.type().name -> {
                CurrentPlayerEntryResult(
                    null,
                    LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD,
                    requestId
                )
            }
            else -> {
                Log.e(
                    tag,
                    "Unknown typename: ${typename?.__typename}"
                )
                CurrentPlayerEntryResult(
                    null,
                    LeaderboardStatus.ERROR_UNKNOWN,
                    requestId
                )
            }
        }
    } catch (ex: ApolloException) {
        // Only ApolloException raised while mapping is caught. It is reported as ERROR_INTERNAL
        // with the request id still attached.
        Log.e(tag, "ApolloException ${ex.localizedMessage}")
        CurrentPlayerEntryResult(
            null,
            LeaderboardStatus.ERROR_INTERNAL,
            requestId
        )
    }
}
