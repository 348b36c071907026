/*
 * Fetches the previous occurrence of one leaderboard through a GraphQL query and turns it into a
 * result for the games API. fetch runs the query keyed by leaderboardId, with the tag as request
 * id. It then hands the previousOccurrence data and the response's request id to toResult, which
 * picks a status from the data's typename. Only the leaderboard typename with a non-null entry
 * count gives an entry with status OK. Every other case yields a null entry.
 */
package com.netflix.nfgsdk.internal.leaderboard.requests

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.games.api.leaderboards.LeaderboardStatus
import com.netflix.games.api.leaderboard.result.LeaderboardInfoResult as LeaderboardEntryResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoPrevOccurrenceQuery as LeaderboardInfoQuery
import com.netflix.nfgsdk.internal.graphql.data.type.NetlixAppState as LeaderboardEntryType
import com.netflix.nfgsdk.internal.graphql.data.type.TraceEventFormatTypeX as UnknownLeaderboardType
import com.netflix.nfgsdk.internal.graphql.impl.extractRequestId
import com.netflix.nfgsdk.internal.leaderboard.impl.LeaderboardInfoImpl as LeaderboardEntry

/**
 * A LeaderboardInfoFetcher fetches the information for the previous occurrence of a leaderboard.
 */
class LeaderboardInfoFetcher(private val tag: String, private val leaderboardId: String, private val userAgent: UserAgent) {

    companion object {
        private const val TAG = "nf_leaderboard_RequestLeaderboardInfoPrevOccurrence"
    }

    /**
     * Null data gives a null typename, which matches neither named branch and so ends in the else
     * branch, logging "Unknown typename: null".
     */
    private fun toResult(data: LeaderboardInfoQuery.PreviousOccurrence?, requestId: String?): LeaderboardEntryResult {
        val typename = data?.__typename
        val rank = data?.asNGPLeaderboard?.totalPlayerEntries
        try {
            return when (typename) {
                LeaderboardEntryType.type.name -> {
                    // A leaderboard typename without totalPlayerEntries is still an error:
                    // ERROR_UNKNOWN, keeping the request id.
                    if (rank == null) {
                        return LeaderboardEntryResult(null, LeaderboardStatus.ERROR_UNKNOWN, requestId)
                    }
                    // The !! operators hold here. A matching typename means data is non-null, and
                    // a non-null rank means asNGPLeaderboard is non-null. The dates stay null
                    // for a leaderboard that does not recur.
                    LeaderboardEntryResult(
                        LeaderboardEntry(
                            data!!.asNGPLeaderboard!!.name,
                            rank,
                            data.asNGPLeaderboard!!.recurringState?.recurringStateFragment?.nextStartDate?.toString(),
                            data.asNGPLeaderboard!!.recurringState?.recurringStateFragment?.startDate?.toString()
                        ), LeaderboardStatus.OK, requestId
                    )
                }
                UnknownLeaderboardType.type().name -> {
                    LeaderboardEntryResult(null, LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD, requestId)
                }
                else -> {
                    Log.e(TAG, "Unknown typename: $typename")
                    return LeaderboardEntryResult(null, LeaderboardStatus.ERROR_UNKNOWN, requestId)
                }
            }
        } catch (e: ApolloException) {
            // An ApolloException raised while building the result gives ERROR_INTERNAL and drops
            // the request id.
            Log.e(TAG, "ApolloException ${e.localizedMessage}")
            return LeaderboardEntryResult(null, LeaderboardStatus.ERROR_INTERNAL, null)
        }
    }

    suspend fun fetch(): LeaderboardEntryResult {
        // dataAssertNoErrors is read here, outside toResult's try block, so whatever it throws
        // reaches the caller of fetch instead of becoming a status.
        val response = userAgent.graphQlClient.execute(LeaderboardInfoQuery(leaderboardId), requestId = tag)
        return toResult(response.dataAssertNoErrors.previousOccurrence, extractRequestId(response))
    }
}
