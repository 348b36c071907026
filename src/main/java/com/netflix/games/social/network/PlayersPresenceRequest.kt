/*
 * Looks up presence for a list of player ids and returns a map from each player id to its own
 * PresenceInfoResult. The query is built once, at construction, from the ids with duplicates
 * removed. fetchPresenceInfo dispatches each returned entry on its __typename. Player entries
 * become success results with ONLINE or OFFLINE status and an app title. Two error types become
 * per-player errors -8001 and -8002. Unknown types are only logged, so they produce no map entry.
 * A failure of the whole request yields a single error result instead of a map.
 */
package com.netflix.games.social.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.social.PresenceInfo
import com.netflix.games.social.PresenceInfoResult
import com.netflix.games.social.PresenceResults
import com.netflix.games.social.PresenceStatus
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayersPresenceQuery as PlayersPresenceQuery
import com.netflix.nfgsdk.internal.graphql.data.type.Severed as PlayerPresence
import com.netflix.nfgsdk.internal.graphql.data.type.ApiError as PlayerPresenceStatus
import com.netflix.nfgsdk.internal.graphql.data.type.AndroidWebViewPackageInfo as PresenceError8001
import com.netflix.nfgsdk.internal.graphql.data.type.TestAllocations as PresenceError8002

internal class PlayersPresenceRequest(
    private val client: GraphQLClient,
    playerIds: List<String>
) {

    /**
     * distinct keeps the first occurrence of each id. For example, ["a","b","a"] queries only "a"
     * and "b".
     */
    var presenceQuery = PlayersPresenceQuery(playerIds.distinct())

    companion object {
    }

    suspend fun fetchPresenceInfo(): NetflixResult<Map<String, PresenceInfoResult>> {
        // Kept outside the try so the catch can read the response's GraphQL errors. It is null if
        // the query call threw.
        var response: ApolloResponse<PlayersPresenceQuery.Data>? = null
        return try {
            response = client.query(presenceQuery)
            // A null player list returns error -1. Errors in the response make dataAssertNoErrors
            // throw into the catch.
            val metrics = response.dataAssertNoErrors.ngpPlayers
                ?: return NetflixResult.withError(-1, "Empty response from server")

            val presenceInfos = mutableMapOf<String, PresenceInfoResult>()
            metrics.forEach {
                when (it.__typename) {
                    PlayerPresence.type.name -> {
                        // An entry lacking onNGPPlayer or its id is skipped, so that player gets
                        // no entry in the map.
                        it.onNGPPlayer?.id?.let { playerId ->

                            val status =
                                if (it.onNGPPlayer.presence?.status == PlayerPresenceStatus.ONLINE) PresenceStatus.ONLINE
                                else PresenceStatus.OFFLINE

                            // The status is ONLINE only when the reported status equals ONLINE. A
                            // missing presence or any other status gives OFFLINE. The app title is
                            // null when no app is reported.
                            val presence = PresenceInfo(
                                playerId,
                                status,
                                it.onNGPPlayer.presence?.app?.title
                            )

                            // If the same id comes back twice, the later entry overwrites the
                            // earlier one.
                            presenceInfos[playerId] = PresenceResults.success(presence)
                        }
                    }
                    PresenceError8001.type().name -> {
                        // When the typename matches, the matching fragment is expected to be
                        // present.
                        it.onNGPPlayerNotFoundError!!.let { player ->
                            Log.d(
                                "nf_playersPresenceRequest",
                                "Player ${player.playerId} not found"
                            )
                            // The error is keyed by the player id the server reports, not by a
                            // requested id.
                            presenceInfos[player.playerId] =
                                PresenceResults.error(-8001)
                        }
                    }
                    PresenceError8002.type().name -> {
                        // This branch is handled like the previous one, but it stores -8002.
                        it.onNGPPlayerLookupError!!.let { player ->
                            Log.d(
                                "nf_playersPresenceRequest",
                                "Player ${player.playerId} not found"
                            )
                            presenceInfos[player.playerId] =
                                PresenceResults.error(-8002)
                        }
                    }
                    else -> Log.d(
                        "nf_playersPresenceRequest",
                        "Unknown type ${it.__typename} returned"
                    )
                }
            }

            NetflixResult.withData(presenceInfos)
        } catch (e: ApolloException) {
            // This is the starting code before any GraphQL error is checked: -7 for network
            // failures, -1 otherwise.
            var errorCode = if (e is ApolloNetworkException) -7 else -1
            var errorMsg = e.localizedMessage

            // GraphQL errors in the response override the exception's code and message
            response?.errors?.let {
                if (it.isNotEmpty()) {
                    // Only the first GraphQL error counts. A reason of INPUT_EXCEEDED_SIZE_LIMIT
                    // gives -2001, and any other error gives -7, with that error's message
                    // replacing the exception's.
                    errorCode = if (it[0].extensions?.get("reason") == "INPUT_EXCEEDED_SIZE_LIMIT") {
                        -2001
                    } else {
                        -7
                    }
                    errorMsg = it[0].message
                }
            }

            NetflixResult.withError(errorCode, errorMsg)
        }
    }

}
