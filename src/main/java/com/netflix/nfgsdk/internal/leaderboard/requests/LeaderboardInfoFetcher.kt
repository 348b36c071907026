package com.netflix.nfgsdk.internal.leaderboard.requests

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.games.internal.leaderboards.LeaderboardStatus
import com.netflix.games.internal.leaderboards.results.LeaderboardEntryResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoQuery
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardEntryType
import com.netflix.nfgsdk.internal.graphql.data.type.UnknownLeaderboardType
import com.netflix.nfgsdk.internal.graphql.impl.extractRequestId
import com.netflix.nfgsdk.internal.leaderboard.model.LeaderboardEntry

/**
 * A LeaderboardInfoFetcher fetches the information for the previous occurrence of a leaderboard.
 */
class LeaderboardInfoFetcher(private val tag: String, private val leaderboardId: String, private val userAgent: UserAgent) {

    companion object {
        private const val TAG = "nf_leaderboard_RequestLeaderboardInfoPrevOccurrence"
    }

    /**
     * Maps the typename to a status. A missing leaderboardInfo gives a null typename and falls
     * into the else branch.
     */
    private fun toResult(data: LeaderboardInfoQuery.LeaderboardInfo?, requestId: String?): LeaderboardEntryResult {
        val typename = data?.typename()
        val rank = data?.entry()?.rank()
        try {
            return when (typename) {
                LeaderboardEntryType.type.name -> {
                    // An entry without a rank is reported as ERROR_UNKNOWN rather than as a
                    // partial entry.
                    if (rank == null) {
                        return LeaderboardEntryResult(null, LeaderboardStatus.ERROR_UNKNOWN, requestId)
                    }
                    // The !! operators hold here. A matching typename means data is non-null, and
                    // a non-null rank means entry() is non-null. Score and timestamp stay null
                    // when details are missing.
                    LeaderboardEntryResult(
                        LeaderboardEntry(
                            data!!.entry()!!.displayName(),
                            rank,
                            data.entry()!!.details()?.entryDetails()?.score()?.toString(),
                            data.entry()!!.details()?.entryDetails()?.timestamp()?.toString()
                        ), LeaderboardStatus.OK, requestId
                    )
                }
                UnknownLeaderboardType.type.name -> {
                    LeaderboardEntryResult(null, LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD, requestId)
                }
                else -> {
                    // Covers a null typename and any type added to the schema later.
                    Log.e(TAG, "Unknown typename: $typename")
                    return LeaderboardEntryResult(null, LeaderboardStatus.ERROR_UNKNOWN, requestId)
                }
            }
        } catch (e: ApolloException) {
            Log.e(TAG, "ApolloException ${e.localizedMessage}")
            // The requestId is dropped here, so callers get null on this path.
            return LeaderboardEntryResult(null, LeaderboardStatus.ERROR_INTERNAL, null)
        }
    }

    suspend fun fetch(): LeaderboardEntryResult {
        // An ApolloException from execute or dataAssertNoErrors propagates to the caller. It is
        // thrown outside the try in toResult.
        val response = userAgent.graphQLClient().execute(LeaderboardInfoQuery(leaderboardId), tag = tag)
        return toResult(response.dataAssertNoErrors.leaderboardInfo(), extractRequestId(response))
    }
}
