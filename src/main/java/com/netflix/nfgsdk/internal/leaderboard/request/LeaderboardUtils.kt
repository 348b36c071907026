/*
 * Maps leaderboard GraphQL responses to EntriesResponse values. Both public entry points go
 * through safeResolve, which checks the outer typename via resolve and runs the supplied builder
 * only for the found-leaderboard type. safeResolve also turns an ApolloException into
 * ERROR_INTERNAL. resolveCores builds the page directly, while resolveTyped first dispatches on an
 * inner typename to either a page or a specific error status. fromCores and toSamples copy
 * cursors, paging flags and entry nodes into the SDK's page and entry objects, toLong coerces stat
 * values, and toErrorCode maps a thrown error to a status.
 */
package com.netflix.nfgsdk.internal.leaderboard.request

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.api.leaderboards.LeaderboardEntry
import com.netflix.games.api.leaderboards.LeaderboardStatus as StatusCode
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntries as EntriesPageFragment
import com.netflix.nfgsdk.internal.graphql.data.type.NetworkCallEvent as EntriesPageType
import com.netflix.nfgsdk.internal.graphql.data.type.NGPLeaderboard_EntryNotFoundError as EntryNotFoundType
import com.netflix.nfgsdk.internal.graphql.data.type.SampleEventArgs as LeaderboardEntryType
import com.netflix.nfgsdk.internal.graphql.data.type.NetlixAppState as LeaderboardType
import com.netflix.nfgsdk.internal.graphql.data.type.SampleEvent as NonRecurringLeaderboardType
import com.netflix.nfgsdk.internal.graphql.data.type.TraceEventFormatTypeX as UnknownLeaderboardType
import com.netflix.nfgsdk.internal.graphql.data.type.NGPLeaderboard_VersionNotFoundError as VersionNotFoundType
import com.netflix.nfgsdk.internal.leaderboard.impl.LeaderboardPageImpl as EntriesPageData
import com.netflix.nfgsdk.internal.leaderboard.model.EntriesResponse
import com.netflix.nfgsdk.internal.leaderboard.impl.LeaderboardEntryImpl as EntryData

class LeaderboardUtils {

    companion object {

        /**
         * For a found leaderboard this always gives OK, even when cores is null; in that case the
         * page has no cursors, both flags are false and the entry list is empty.
         */
        fun resolveCores(typeName: String?, cores: EntriesPageFragment?, sessionId: String?): EntriesResponse {
            return safeResolve(typeName, sessionId) { coresResult(cores, sessionId) }
        }

        /**
         * typeName picks found or unknown leaderboard, then innerType picks the page or an entry,
         * non-recurring or version error. Example: a typeName matching LeaderboardType with an
         * innerType matching VersionNotFoundType gives ERROR_VERSION_NOT_FOUND and no page.
         */
        fun resolveTyped(
            typeName: String?,
            innerType: String?,
            cores: EntriesPageFragment?,
            sessionId: String?
        ): EntriesResponse {
            return safeResolve(typeName, sessionId) { dispatch(innerType, cores, sessionId) }
        }

        /**
         * The builder is passed as a lambda, so page building runs inside the try. Only
         * ApolloException is caught, so the plain Exception thrown by toLong passes through to the
         * caller.
         */
        private fun safeResolve(
            typeName: String?,
            sessionId: String?,
            build: () -> EntriesResponse
        ): EntriesResponse {
            return try {
                val result = resolve(typeName, sessionId, build)
                Log.d(TAG, "result $result")
                result
            } catch (e: ApolloException) {
                Log.e(TAG, "ApolloException ${e.localizedMessage}")
                EntriesResponse(StatusCode.ERROR_INTERNAL, sessionId)
            }
        }

        // Builds the result only when the leaderboard itself was found.
        private fun resolve(
            typeName: String?,
            sessionId: String?,
            build: () -> EntriesResponse
        ): EntriesResponse {
            // A null typeName, meaning no leaderboard data, reaches the else branch and yields
            // ERROR_UNKNOWN.
            return when (typeName) {
                LeaderboardType.type.name -> build()
                UnknownLeaderboardType.type().name ->
                    EntriesResponse(StatusCode.ERROR_UNKNOWN_LEADERBOARD, sessionId)
                else -> {
                    Log.e(TAG, "Unknown typename: $typeName")
                    EntriesResponse(StatusCode.ERROR_UNKNOWN, sessionId)
                }
            }
        }

        private fun coresResult(cores: EntriesPageFragment?, sessionId: String?): EntriesResponse {
            return fromCores(cores, sessionId)
        }

        private fun dispatch(
            typeName: String?,
            cores: EntriesPageFragment?,
            sessionId: String?
        ): EntriesResponse {
            // Any inner typename not listed here, including null, is logged and mapped to
            // ERROR_UNKNOWN.
            return when (typeName) {
                EntriesPageType.type.name -> fromCores(
                    cores,
                    sessionId
                )
                EntryNotFoundType.type.name ->
                    EntriesResponse(StatusCode.ERROR_ENTRY_NOT_FOUND, sessionId)
                NonRecurringLeaderboardType.type.name ->
                    EntriesResponse(StatusCode.ERROR_LEADERBOARD_NON_RECURRING, sessionId)
                VersionNotFoundType.type.name ->
                    EntriesResponse(StatusCode.ERROR_VERSION_NOT_FOUND, sessionId)
                else -> {
                    Log.e(TAG, "Unknown typename: $typeName")
                    EntriesResponse(StatusCode.ERROR_UNKNOWN, sessionId)
                }
            }
        }

        /**
         * The status is OK on this path. A missing pageInfo leaves both cursors null and both
         * paging flags false.
         */
        private fun fromCores(cores: EntriesPageFragment?, sessionId: String?): EntriesResponse {
            val pageInfo = cores?.pageInfo?.fields
            return EntriesResponse(
                StatusCode.OK,
                sessionId,
                EntriesPageData(
                    pageInfo?.startCursor,
                    pageInfo?.endCursor,
                    hasNextPage = pageInfo?.hasNextPage ?: false,
                    hasPreviousPage = pageInfo?.hasPreviousPage ?: false,
                    leaderboardEntries = toSamples(cores?.edges)
                )
            )
        }

        /**
         * Only ApolloNetworkException maps to ERROR_NETWORK; every other Throwable, including
         * other ApolloException kinds, maps to ERROR_INTERNAL. The log line says ApolloException
         * whatever the actual type.
         */
        fun toErrorCode(err: Throwable): StatusCode {
            Log.e("nf_leaderboard_utils", "ApolloException ${err.localizedMessage}")
            val code =
                when (err) {
                    is ApolloNetworkException -> StatusCode.ERROR_NETWORK
                    else -> StatusCode.ERROR_INTERNAL
                }
            return code
        }

        /**
         * Only the first argument is read, and a call with no arguments throws from first(). A
         * Number is converted with toLong, so 42.9 becomes 42. A null or non-number throws a plain
         * Exception.
         */
        fun toLong(vararg args: Any?): Long {
            val arg = args.first()
            return when (arg) {
                is Number -> {
                    arg.toLong()
                }
                else -> {
                    throw Exception("not a number")
                }
            }
        }

        // Keeps only the edges whose node is a leaderboard entry.
        private fun toSamples(sessions: List<EntriesPageFragment.Node>?): List<LeaderboardEntry> {
            if (sessions == null) {
                return emptyList()
            }

            val samples = arrayListOf<LeaderboardEntry>()

            sessions.forEach {
                // Nodes with any other typename are dropped, so the list can be shorter than
                // edges; the order of edges is kept.
                if (it.node.__typename == LeaderboardEntryType.type.name) {
                    val event = it.node.metrics
                    // A non-numeric statValue throws here and aborts the whole page, not just this
                    // entry.
                    val composite = toLong(event.statValue)
                    // The handle is null when publicIdentity or its handle is missing. Position,
                    // rank and the session id are copied as given.
                    samples.add(
                        EntryData(
                            event.position,
                            event.rank,
                            composite,
                            event.player.session.id,
                            event.player.session.publicIdentity?.handle?.fullHandle
                        )
                    )
                }
            }
            return samples
        }

        private const val TAG = "nf_leaderboard_utils"
    }

}
