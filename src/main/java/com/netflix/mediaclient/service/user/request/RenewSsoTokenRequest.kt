/*
 * Renews an SSO token by sending a renew mutation built from the token given at construction, and
 * reduces the reply to a RenewResult. renew runs the mutation on the IO dispatcher and passes the
 * response data to fromResponse; anything thrown goes to toResult instead. fromResponse chooses
 * the outcome from the returned typename and maps a server failure reason through
 * ErrorStatusMapper. toResult builds the failure result and reports an error event for most
 * failures.
 */
package com.netflix.mediaclient.service.user.request

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.mobile.ErrorOccurred
import com.netflix.cl.model.game.mobile.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpRenewSsoTokenMutation as RenewSsoTokenMutation
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementCount as RenewSsoTokenFailure
import com.netflix.nfgsdk.internal.graphql.data.type.FetchDirection as RenewSsoTokenSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RenewSsoTokenRequest(
    private val client: GraphQLClient,
    private val token: String
) {

    /**
     * token is non-null only on the success path, paired with CommonStatus.OK; every failure
     * result has a null token.
     */
    data class RenewResult(val token: String?, val status: Status)

    suspend fun renew() = withContext(Dispatchers.IO) {
        try {
            val renew = RenewSsoTokenMutation(token)
            val response = client.mutate(renew)
            // A null ssoToken on the success branch throws inside fromResponse, and that exception
            // is caught below, yielding GENERIC_FAILURE.
            fromResponse(response.data)
        } catch (e: Exception) {
            Log.e(TAG, e.localizedMessage ?: "", e)
            // Only a network exception gets NETWORK_ERROR; any other exception passes null, which
            // toResult turns into GENERIC_FAILURE.
            val status = if (e is ApolloNetworkException) NetflixStatus(StatusCode.NETWORK_ERROR) else null
            toResult(status)
        }
    }

    companion object {
        private const val TAG = "nf_sso_RenewSSOTokenRequest"

        // Every failure except an already active renewal is reported as an error event.
        fun toResult(status: Status?): RenewResult {
            // A null status, as from a non-network exception, becomes GENERIC_FAILURE and is still
            // reported.
            val faultStatus = status ?: CommonStatus.GENERIC_FAILURE
            if (faultStatus.getStatusCode() != StatusCode.RENEW_SSO_TOKEN_ACTIVE) {
                Logger.logEvent(
                    ErrorOccurred(
                        ErrorType.identity,
                        com.netflix.cl.model.game.mobile.Error(
                            faultStatus.getStatusCode().name,
                            faultStatus.getStatusCode().getValue().toString(),
                            false,
                            null
                        )
                    )
                )
            }
            // The token is null here whatever status was passed.
            return RenewResult(null, faultStatus)
        }

        // The typename tells which member of the result union the server returned.
        fun fromResponse(response: RenewSsoTokenMutation.Data?): RenewResult {
            return when (response?.renewSsoToken?.__typename) {
                RenewSsoTokenSuccess.type().name -> {
                    val tokenData = response?.renewSsoToken?.onRenewSsoTokenSuccess
                    val ssoToken = tokenData?.ssoToken!!
                    Log.d(TAG, "SSO token renewed $ssoToken")
                    RenewResult(ssoToken, CommonStatus.OK)
                }
                RenewSsoTokenFailure.type.name -> {
                    val failure = response?.renewSsoToken?.onRenewSsoTokenFailure
                    val failureReason = failure?.reason?.rawValue
                    val failureStatus = ErrorStatusMapper.renewSsoTokenStatus(failureReason ?: "")
                    Log.d(TAG, "Failure stats=$failureStatus")
                    // The mapped status goes through toResult, so it is reported unless it is
                    // RENEW_SSO_TOKEN_ACTIVE.
                    toResult(failureStatus)
                }
                else -> {
                    // A null response or an unexpected typename ends here and returns
                    // GENERIC_FAILURE without an error event, unlike the toResult path.
                    Log.w(TAG, "Failure $response, missing reason!")
                    RenewResult(null, CommonStatus.GENERIC_FAILURE)
                }
            }
        }
    }
}
