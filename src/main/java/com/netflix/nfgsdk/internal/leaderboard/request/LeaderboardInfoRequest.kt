/*
 * Looks up metadata for one leaderboard id and turns it into a LeaderboardInfoResult. fetch sends
 * LeaderboardInfoQuery with sessionId as the request id, then toResult maps the returned typename
 * to a status. The found type with a version yields the name, the version and two recurring-state
 * dates with OK. The unknown-leaderboard type yields ERROR_UNKNOWN_LEADERBOARD, and any other
 * typename yields ERROR_UNKNOWN. Every result carries the request id extracted from the response,
 * not the sessionId passed to the constructor.
 */
package com.netflix.nfgsdk.internal.leaderboard.request

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.games.api.leaderboards.LeaderboardStatus as StatusCode
import com.netflix.games.api.leaderboard.result.LeaderboardInfoResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoQuery
import com.netflix.nfgsdk.internal.graphql.data.type.NetlixAppState as LeaderboardType
import com.netflix.nfgsdk.internal.graphql.data.type.TraceEventFormatTypeX as UnknownLeaderboardType
import com.netflix.nfgsdk.internal.graphql.impl.extractRequestId
import com.netflix.nfgsdk.internal.leaderboard.impl.LeaderboardInfoImpl as LeaderboardInfoData

class LeaderboardInfoRequest(
    private val sessionId: String,
    private val leaderboardId: String,
    private val agent: UserAgent
) {
    private val tag = "nf_leaderboard_RequestLeaderboardInfo"

    suspend fun fetch(): LeaderboardInfoResult {
        val query = LeaderboardInfoQuery(leaderboardId)
        val client = agent.graphQlClient
        // The query and the reads of response data here sit outside toResult's try, so anything
        // they throw reaches the caller of fetch.
        val response = client.query(query, requestId = sessionId)

        return toResult(response.dataAssertNoErrors.ngpLeaderboard, extractRequestId(response))
    }

    /**
     * The sessionId parameter shadows the constructor property and receives the response's request
     * id. When data is null, typeName is null too, so the when falls to its else branch.
     */
    private fun toResult(
        data: LeaderboardInfoQuery.NgpLeaderboard?,
        sessionId: String
    ): LeaderboardInfoResult {
        val typeName = data?.__typename
        val snapshot = data?.onNGPLeaderboard
        val latestVersion = snapshot?.totalPlayerEntries

        return try {
            when (typeName) {
                LeaderboardType.type.name -> {
                    // A leaderboard without a version is reported as unknown.
                    if (snapshot != null && latestVersion != null) {
                        // Each date stays null when its recurring-state chain is missing, because
                        // toString is only reached through safe calls.
                        LeaderboardInfoResult(
                            LeaderboardInfoData(
                                snapshot.name,
                                latestVersion,
                                snapshot.recurringState?.leaderboardRecurringState?.nextStartDate?.toString(),
                                snapshot.recurringState?.leaderboardRecurringState?.startDate?.toString()
                            ),
                            StatusCode.OK,
                            sessionId
                        )
                    } else {
                        LeaderboardInfoResult(
                            null,
                            StatusCode.ERROR_UNKNOWN,
                            sessionId
                        )
                    }
                }
                UnknownLeaderboardType.type().name -> {
                    LeaderboardInfoResult(
                        null,
                        StatusCode.ERROR_UNKNOWN_LEADERBOARD,
                        sessionId
                    )
                }
                else -> {
                    // A null or unmatched typename is logged and returned as ERROR_UNKNOWN with no
                    // leaderboard data.
                    Log.e(tag, "Unknown typename: $typeName")
                    LeaderboardInfoResult(
                        null,
                        StatusCode.ERROR_UNKNOWN,
                        sessionId
                    )
                }
            }
        } catch (e: ApolloException) {
            // Only an ApolloException thrown while mapping is caught here, and it is reported as
            // ERROR_INTERNAL with no data.
            Log.e(tag, "ApolloException ${e.localizedMessage}")
            LeaderboardInfoResult(
                null,
                StatusCode.ERROR_INTERNAL,
                sessionId
            )
        }
    }
}
