/*
 * Looks up one player by handle through a GraphQL query and turns the reply into a NetflixResult
 * holding either a SocialPlayer or an error code and message. The query is built once, when the
 * request object is constructed, and fetchPlayer sends it and branches on the __typename of the
 * returned ngpPlayer union. Mapping of presence, relationship, timestamps and evidence is handed
 * to SocialMapper. Apollo failures are turned into negative error codes, and GraphQL errors on a
 * received response take priority over the exception's own code and message.
 */
package com.netflix.games.social.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.social.SocialMapper
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.CpuFrequencyMetricsCollectorInitializer1 as PlayerByHandleQuery
import com.netflix.nfgsdk.internal.graphql.data.type.Severed as Player
import com.netflix.nfgsdk.internal.graphql.data.type.UiLocale as PlayerByHandleInput
import com.netflix.nfgsdk.internal.graphql.data.type.TestAllocations as PlayerLookupFailed
import com.netflix.nfgsdk.internal.graphql.data.type.AndroidWebViewPackageInfo as PlayerNotFound
import com.netflix.games.social.network.SocialContact as SocialPlayer

class PlayerByHandleRequest(
    private val client: GraphQLClient,
    private val handle: String,
    locale: String
) {
    /**
     * Exposed as a plain mutable field, so a caller can swap in another query before calling
     * fetchPlayer, which always sends whatever this holds at call time.
     */
    @JvmField
    var query: PlayerByHandleQuery = PlayerByHandleQuery(
        PlayerByHandleInput(handle)
    )

    suspend fun fetchPlayer(
    ): NetflixResult<SocialPlayer> {
        // Declared outside the try so the catch block can tell a failed request (still null) from
        // a received response whose errors made dataAssertNoErrors throw.
        var networkResponse: ApolloResponse<PlayerByHandleQuery.Data>? = null

        try {
            networkResponse = client.query(query)
            // A response with data but no ngpPlayer is reported as GENERAL_ERROR (-1) rather than
            // an exception.
            val playerByHandle = networkResponse.dataAssertNoErrors.ngpPlayer ?: return NetflixResult.withError(
                GENERAL_ERROR,
                "Empty response from server"
            )
            val handle = handle
            // ngpPlayer is a union, so the branch follows __typename; player is expected to
            // be present when the type is Player.
            if (playerByHandle.__typename == Player.type.name) {
                val onPlayer = playerByHandle.player!!
                val presence = onPlayer.playerStatusFragment.metric
                // presence may be null here, and that null is passed on to SocialMapper as the
                // status.
                val presenceStatus = SocialMapper.toPresenceStatus(presence?.status)
                val evidenceTypes = onPlayer.playerDetailsFragment.socialEvidence.map { it.type }
                val relationship = SocialMapper.toSocialRelationship(
                    evidenceTypes,
                    onPlayer.playerProfileFragment.friendship.status,
                    onPlayer.playerExtrasFragment.block.status
                )
                // The block's createdAt is parsed from its string form; a missing value stays null
                // and becomes the contact's endTime.
                val relationshipUpdatedAt = onPlayer.playerExtrasFragment.block.createdAt
                    ?.toString()
                    ?.let { SocialMapper.parseTimestamp(it) }
                val profile = onPlayer.playerCoreFragment
                val playerId = profile.id
                val avatarUrl = profile.profileIcon?.onProfileIcon?.url?.toString()
                val bannerUrl = profile.publicIdentity?.handle?.fullHandle.toString()
                val lastSeen = SocialMapper.presenceTimestamp(presenceStatus, presence?.activeAt.toString())
                val game = presence?.app?.metrics
                val gameTitle = game?.title
                val gameId = game?.gameId
                val evidence = SocialMapper.toSocialEvidence(onPlayer.playerDetailsFragment)

                // Arguments after the first ten are passed by name; the tenth is always null in
                // this path.
                return NetflixResult.withData(
                    SocialPlayer(
                        handle,
                        playerId,
                        relationship,
                        avatarUrl,
                        bannerUrl,
                        presenceStatus,
                        lastSeen,
                        gameTitle,
                        gameId,
                        null,
                        endTime = relationshipUpdatedAt,
                        evidence = evidence
                    )
                )
            } else if (playerByHandle.__typename == PlayerNotFound.type().name) {
                // The not-found and lookup-failed variants each get their own StatusCode so
                // callers can tell them apart from transport failures.
                return NetflixResult.withError(
                    StatusCode.SOCIAL_INTERNAL_PLAYER_NOT_FOUND.getValue(),
                    "Empty response from server"
                )
            } else if (playerByHandle.__typename == PlayerLookupFailed.type().name) {
                return NetflixResult.withError(
                    StatusCode.SOCIAL_INTERNAL_PLAYER_LOOKUP_FAILED.getValue(),
                    "Empty response from server"
                )
            } else {
                // Any other __typename is logged and reported as GENERAL_ERROR, so new union
                // members never reach the mapping code above.
                Log.e(
                    "nf_social_playerByHandleRequest",
                    "Unknown type ${playerByHandle.__typename} returned"
                )
                return NetflixResult.withError(
                    GENERAL_ERROR,
                    "Unknown type ${playerByHandle.__typename} returned"
                )
            }
        } catch (e: ApolloException) {
            // Starts from the exception type: a network exception gives -7, anything else -1.
            var errorCode = if (e is ApolloNetworkException) NETWORK_ERROR else GENERAL_ERROR
            var errorMessage = e.localizedMessage
            if (networkResponse != null) {
                val errors = networkResponse.errors
                if (!errors.isNullOrEmpty()) {
                    // Only the first error is read. Example: a network exception with no response
                    // returns -7 and the exception text, while a response whose first error has
                    // reason INPUT_EXCEEDED_SIZE_LIMIT returns -2001 and that error's message.
                    val error = errors[0]
                    // The first GraphQL error replaces the exception's code and message
                    errorCode = if (error.extensions?.get("reason") == "INPUT_EXCEEDED_SIZE_LIMIT") {
                        INPUT_EXCEEDED_SIZE_LIMIT
                    } else {
                        // Any other GraphQL error is reported as NETWORK_ERROR, even when the
                        // exception alone would have given GENERAL_ERROR.
                        NETWORK_ERROR
                    }
                    errorMessage = error.message
                }
            }

            return NetflixResult.withError(errorCode, errorMessage)
        }
    }

    /**
     * Negative codes local to this request, kept apart from the StatusCode values used for the
     * not-found and lookup-failed cases.
     */
    companion object {
        private const val GENERAL_ERROR: Int = -1

        private const val NETWORK_ERROR: Int = -7

        private const val INPUT_EXCEEDED_SIZE_LIMIT: Int = -2001
    }
}
