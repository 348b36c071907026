/*
 * Runs one GraphQL mutation to get an SSO token and returns the outcome as a result that pairs the
 * token with a status. On success, the token read from the response is paired with
 * CommonStatus.OK. Any exception is caught, logged, sorted into a network or internal error, and
 * sent as an ErrorOccurred analytics event. The failure result then comes back with a null token,
 * so callers never see the exception. The method is suspend, so it must be called from a
 * coroutine.
 */
package com.netflix.mediaclient.service.user.request

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.mobile.ErrorOccurred
import com.netflix.cl.model.game.mobile.Error
import com.netflix.cl.model.game.mobile.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.CreateSsoTokenMutation

/**
 * Requests a new SSO token.
 */
class CreateSsoTokenRequest(private val client: GraphQLClient) {
    companion object

    /**
     * The catch path always sets token to null, while the success path passes on whatever
     * createSSOToken field the response holds; check status to tell the two apart.
     */
    data class CreateSsoTokenResult(
            val token: String?,
            val status: Status
    )

    /**
     * Executes the create sso token mutation
     *
     * @return the token, null on failure, together with the status of the request
     */
    suspend fun createSsoToken(): CreateSsoTokenResult {
        return try {
            val response = client.mutate(CreateSsoTokenMutation())
            // In Apollo, dataAssertNoErrors throws when the response carries GraphQL errors or no
            // data, so those cases reach the catch block as non-network exceptions and map to
            // INTERNAL_ERROR.
            val dataTrack = response.dataAssertNoErrors.createSSOToken
            CreateSsoTokenResult(dataTrack, CommonStatus.OK)
        } catch (t: Exception) {
            Log.d("nf_sso_CreateSSOTokenRequest", t, t.localizedMessage ?: "")
            // Only ApolloNetworkException becomes NETWORK_ERROR; every other exception, including
            // GraphQL errors, becomes CommonStatus.INTERNAL_ERROR.
            val status: Status = when (t) {
                is ApolloNetworkException -> NetflixStatus(StatusCode.NETWORK_ERROR)
                else -> CommonStatus.INTERNAL_ERROR
            }
            // The event records the status code's name followed by its numeric value as a string,
            // so analytics can tell network failures from internal ones.
            Logger.logEvent(
                    ErrorOccurred(
                            ErrorType.identity,
                            Error(
                                    status.getStatusCode().name,
                                    status.getStatusCode().getValue().toString(),
                                    false,
                                    null
                            )
                    )
            )
            CreateSsoTokenResult(null, status)
        }
    }
}
