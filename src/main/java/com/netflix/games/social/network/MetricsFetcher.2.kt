package com.netflix.games.social.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.social.SocialMapper
import com.netflix.games.social.db.SocialRelationship
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipRecommendedFriendsQuery as SuggestedFriendsQuery
import com.netflix.games.social.network.SocialContact as SocialProfile

class MetricsFetcher(
    private val client: GraphQLClient,
    private val metricName: String,
) {
    @JvmField
    var query = SuggestedFriendsQuery()

    suspend fun fetchMetrics(): NetflixResult<List<SocialProfile>> {

        // Declared outside the try so the catch can read server errors from a response that did
        // arrive.
        var response: ApolloResponse<SuggestedFriendsQuery.Data>? = null
        return try {
            response = client.execute(query)

            // dataAssertNoErrors throws an ApolloException when the response carries errors, so
            // the catch below handles them.
            val data = response.dataAssertNoErrors
            // A missing suggestedFriends, page or edges returns -1. An empty edges list is a
            // successful empty list.
            val edges = data.ngpCurrentPlayer
                ?.recommendationsData
                ?.recommendations ?: return NetflixResult.withError(-1, "Empty response from server")

            val socialRelationships = edges
                .map { edge -> val p = edge.player
                    val presence = p.removeIfExclusiveContext.metric
                    val presenceStatus = SocialMapper.toPresenceStatus(presence?.status)
                    SocialProfile(
                        key = metricName,
                        label = p.eventAdded.id,
                        relationship = SocialRelationship.SUGGESTED,
                        note = p.eventAdded.profileIcon?.onProfileIcon?.url?.toString(),
                        title = p.eventAdded.publicIdentity?.handle?.fullHandle.toString(),
                        status = presenceStatus,
                        lastSeen = SocialMapper.presenceTimestamp(presenceStatus, presence?.activeAt.toString()),
                        platform = presence?.app?.metrics?.title,
                        level = presence?.app?.metrics?.gameId,
                        null,
                        endTime = edge.recommendationReason.value.toString()?.let { SocialMapper.parseTimestamp(it) },
                        evidence = SocialMapper.toSocialEvidence(p.reinitForVppa)
                    )
                }

            NetflixResult.withData(socialRelationships)
        } catch (e: ApolloException) {
            // Transport failures map to -7 and any other ApolloException to -1.
            var code = -1
            if (e is ApolloNetworkException) {
                code = -7
            }
            var message = e.localizedMessage
            if (response != null) {
                val errors = response.errors
                if (errors?.isNotEmpty() == true) {
                    // Only the first server error decides the result. INPUT_EXCEEDED_SIZE_LIMIT
                    // gives -2001, any other reason -7, and its message replaces the exception's.
                    code = when (errors[0].extensions?.get("reason")) {
                        "INPUT_EXCEEDED_SIZE_LIMIT" -> -2001
                        else -> -7
                    }
                    message = errors[0].message
                }
            }
            NetflixResult.withError(code, message)
        }
    }

    companion object
}
