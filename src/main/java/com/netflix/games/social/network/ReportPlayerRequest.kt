package com.netflix.games.social.network

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.social.ui.models.PlayerReport
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipReportPlayerMutation
import com.netflix.nfgsdk.internal.graphql.data.type.ReportPlayerInput

/**
 * Reports a player (NgpFriendshipReportPlayer, the moderation request): the reported player's id once the server
 * took it, -6501 when it did not, -7 for a transport failure and -1 for any other failure.
 */
class ReportPlayerRequest(
    private val client: GraphQLClient,
    private val report: PlayerReport,
    private val label: String?,
) {
    suspend fun execute(): NetflixResult<SocialOperationResult> = try {
        val result = client.mutate(NgpFriendshipReportPlayerMutation(ReportPlayerInput(report.playerId)))
            .dataAssertNoErrors.reportPlayer.reportPlayerResult
        if (result.isSuccess == true) SocialResults.success(report.playerId) else SocialResults.error(-6501, label)
    } catch (e: ApolloException) {
        NetflixResult.withError(if (e is ApolloNetworkException) -7 else -1, e.localizedMessage)
    }
}
