/*
 * Fetches the current account at the SQUARE_320 image size and converts it into a
 * UserAgent.MetricResult for a suspending caller. refresh returns OK with the mapped account data
 * when the account fragment is present. Otherwise it returns a result with a null payload through
 * errorResult, which logs an identity ErrorOccurred event for every failure. Network exceptions
 * give NETWORK_ERROR, and all other failures, including a missing account, give INTERNAL_ERROR.
 */
package com.netflix.mediaclient.service.user.requests

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.webclient.model.leafs.game.AccountDataMapper
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.RefreshAccountQuery
import com.netflix.nfgsdk.internal.graphql.data.type.ImageSize

class RefreshAccountRequest(
    private val client: GraphQLClient,
) {
    companion object {
        private const val TAG = "nf_refreshaccountrequest"
    }

    /**
     * Exceptions from the query, the data assertion or the mapper are all caught and returned as a
     * status, so callers only need to inspect the result.
     */
    suspend fun refresh(): UserAgent.MetricResult {
        return try {
            val query = RefreshAccountQuery(ImageSize.SQUARE_320)
            val response = client.query(query)
            // dataAssertNoErrors throws on GraphQL errors or absent data, so those reach the catch
            // as INTERNAL_ERROR; a null account or accountFragment takes the elvis branch.
            response.dataAssertNoErrors.account?.accountFragment?.let {
                val metrics = AccountDataMapper.toAccountData(it)
                UserAgent.MetricResult(StatusCode.OK, metrics)
            } ?: errorResult(StatusCode.INTERNAL_ERROR)
        } catch (e: Exception) {
            // The elvis supplies a fallback log message because localizedMessage may be null.
            Log.w(TAG, e.localizedMessage ?: "Refresh Failed.", e)
            errorResult(if (e is ApolloNetworkException) StatusCode.NETWORK_ERROR else StatusCode.INTERNAL_ERROR)
        }
    }

    private fun errorResult(status: StatusCode): UserAgent.MetricResult {
        Logger.logEvent(
            ErrorOccurred(
                null,
                null,
                ErrorType.identity,
                ErrorDetails(status.getValue().toString(), status.name, null, null, null),
                NetflixPlatformProvider.gamePlaySessionId,
            )
        )
        return UserAgent.MetricResult(status, null)
    }
}
