/*
 * Fetches one player's social record and turns the graphQL answer into a SocialPlayerData result.
 * The query is built once, at construction, from metricName. request() sends it and passes the
 * player list to toResult(), which reads the first entry and branches on its graphQL typename.
 * SocialMapper helpers combine presence, relationship and evidence fields into a single
 * SocialPlayerData whose first field is ownerId. Apollo exceptions and unexpected typenames become
 * error results with a numeric code.
 */
package com.netflix.games.social.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.social.PresenceStatus
import com.netflix.games.social.SocialMapper
import com.netflix.games.social.db.SocialRelationship
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayersSocialQuery as PlayersByIdQuery
import com.netflix.nfgsdk.internal.graphql.data.type.Severed as Player
import com.netflix.nfgsdk.internal.graphql.data.type.TestAllocations as PlayerLookupFailed
import com.netflix.nfgsdk.internal.graphql.data.type.AndroidWebViewPackageInfo as PlayerNotFound
import com.netflix.games.social.network.SocialContact as SocialPlayerData

/**
 * Looks up a single player by id with a graphQL query.
 *
 * @param metrics: required for making a graphQL request
 * @param ownerId: returned as the first field of the result
 * @param metricName: the id of the player to look up
 */
internal class PlayerByIdRequest(
    private val metrics: GraphQLClient,
    private val ownerId: String,
    private val metricName: String,
) {
    val query = PlayersByIdQuery(listOf(metricName))

    /**
     * Sends [query] and maps the answer; graphQL and network failures become error results.
     */
    suspend fun request(): NetflixResult<SocialPlayerData> {
        // Kept outside the try so the catch can inspect graphQL errors on a response that
        // dataAssertNoErrors rejected; it is null when the query call itself threw.
        var resp: ApolloResponse<PlayersByIdQuery.Data>? = null
        return try {
            resp = metrics.query<PlayersByIdQuery.Data>(query)
            toResult(resp.dataAssertNoErrors.ngpPlayers)
        } catch (e: ApolloException) {
            var code = if (e is ApolloNetworkException) -7 else -1
            var error = e.localizedMessage
            val errors = resp?.errors
            if (!errors.isNullOrEmpty()) {
                // When there is a first graphQL error, its extensions override the code chosen
                // from the exception type. The reason is checked before errorType, so an error
                // with reason INPUT_EXCEEDED_SIZE_LIMIT gives -2001 and errorType INTERNAL gives
                // -1. Any other error gives -7, even when the exception was not a network one.
                code =
                    if (errors[0].extensions?.get("reason") == "INPUT_EXCEEDED_SIZE_LIMIT")
                        -2001
                    else if (errors[0].extensions?.get("errorType") == "INTERNAL")
                        -1
                    else
                        -7
                error = errors[0].message
            }
            NetflixResult.withError(code, error)
        }
    }

    private fun toResult(list: List<PlayersByIdQuery.Player>?): NetflixResult<SocialPlayerData> {
        // A null list and an empty list both produce the same -1 error.
        if (list.isNullOrEmpty()) {
            return NetflixResult.withError(
                -1,
                "Empty response from server"
            )
        }
        // Only the first player is read, since the query was built from a one-element id list.
        val current = list[0]
        return when (current.typename) {
            Player.type.name -> {
                // The code relies on a Player typename match meaning the asNgpPlayer fragment is
                // present.
                val activePlayer = current.asNgpPlayer!!
                val owner = activePlayer.ngpPlayerSummary.metric
                val presence: PresenceStatus = SocialMapper.toPresenceStatus(owner?.status)
                // The relationship is derived from three inputs together: the evidence type list,
                // the friendship status and the block status.
                val relationship: SocialRelationship = SocialMapper.toSocialRelationship(
                    activePlayer.ngpPlayerDetails.socialEvidence.map { item -> item.type },
                    activePlayer.ngpPlayerFields.friendship.status,
                    activePlayer.ngpPlayerInfo.block.status
                )
                // Null when the block has no createdAt; otherwise the parsed value is passed as
                // endTime.
                val connectedAt = activePlayer.ngpPlayerInfo.block.createdAt?.toString()?.let {
                    SocialMapper.parseTimestamp(it)
                }
                // The arguments are positional. They run in this order: ownerId, the looked-up
                // profile id, relationship, icon url, full handle, presence, presence timestamp,
                // game title, game id, and a null placeholder.
                NetflixResult.withData(
                    SocialPlayerData(
                        ownerId,
                        activePlayer.ngpPlayerProfile.id,
                        relationship,
                        activePlayer.ngpPlayerProfile.profileIcon?.onProfileIcon?.url?.toString(),
                        activePlayer.ngpPlayerProfile.publicIdentity?.handle?.fullHandle?.toString(),
                        presence,
                        SocialMapper.presenceTimestamp(
                            presence,
                            activePlayer.ngpPlayerSummary.metric?.activeAt.toString()
                        ),
                        activePlayer.ngpPlayerSummary.metric?.app?.metrics?.title,
                        activePlayer.ngpPlayerSummary.metric?.app?.metrics?.gameId,
                        null,
                        endTime = connectedAt,
                        evidence = SocialMapper.toSocialEvidence(activePlayer.ngpPlayerDetails),
                    )
                )
            }
            // Both this branch and the lookup-failed branch reuse the "Empty response from server"
            // text. Only their StatusCode values tell them apart.
            PlayerNotFound.type().name -> NetflixResult.withError(
                StatusCode.SOCIAL_INTERNAL_PLAYER_NOT_FOUND.getValue(),
                "Empty response from server"
            )
            PlayerLookupFailed.type().name -> NetflixResult.withError(
                StatusCode.SOCIAL_INTERNAL_PLAYER_LOOKUP_FAILED.getValue(),
                "Empty response from server"
            )
            else -> {
                // Unrecognised typenames are logged before the -1 error is returned, so new server
                // union members show up in the log.
                Log.e("nf_social_playerByIdRequest", "Unknown type ${current.typename} returned")
                NetflixResult.withError(-1, "Unknown type ${current.typename} returned")
            }
        }
    }

    companion object
}
