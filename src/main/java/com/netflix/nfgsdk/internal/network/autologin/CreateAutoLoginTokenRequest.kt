/*
 * Builds one CreateAutoLoginTokenMutation from the given scope and sends it through the user
 * agent's GraphQL client. The outcome becomes a TokenResult made of a status and a token. A
 * non-blank token gives Ok, and a null or blank token gives Unknown. Apollo exceptions map to
 * NetworkError, ServerUnavailableError or ServerInternalError, each with a null token, and other
 * exceptions propagate.
 */
package com.netflix.nfgsdk.internal.network.autologin

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.CreateAutoLoginTokenMutation
import com.netflix.nfgsdk.internal.graphql.data.type.AutoLoginTokenScope as CreateAutoLoginTokenInput
import com.netflix.nfgsdk.internal.network.ResponseStatus

class CreateAutoLoginTokenRequest(
    private val userAgent: UserAgent,
    gamerId: CreateAutoLoginTokenInput
) {
    /**
     * This is public and mutable, so the mutation can be replaced before createAutoLoginToken
     * runs.
     */
    var mutation = CreateAutoLoginTokenMutation(gamerId)

    data class TokenResult(
        val status: ResponseStatus,
        val token: String?
    )

    /// Creates AutoLogin Token for a gamer.
    suspend fun createAutoLoginToken(): TokenResult {
        // This is declared outside the try so the catch block can inspect GraphQL errors when
        // dataAssertNoErrors throws after a response arrived.
        var response: ApolloResponse<*>? = null
        try {
            response = userAgent.graphQlClient.mutate(mutation)
            val token = response.dataAssertNoErrors.createAutoLoginToken
            return if (!token.isNullOrBlank()) {
                TokenResult(
                    status = ResponseStatus.Ok,
                    token = token
                )
            } else {
                TokenResult(
                    status = ResponseStatus.Unknown,
                    token = null
                )
            }
        } catch (e: ApolloException) {
            Log.w(TAG, "ApolloException ${e.localizedMessage}")
            val errorStatus =
                if (e is ApolloNetworkException) {
                    ResponseStatus.NetworkError
                } else if (response?.errors?.isNotEmpty() == true) {
                    // Example: an error whose extensions carry errorType UNAVAILABLE yields
                    // ServerUnavailableError, and any other errors yield ServerInternalError.
                    if (response?.errors?.any { it.extensions?.get("errorType") == "UNAVAILABLE" } == true) {
                        ResponseStatus.ServerUnavailableError
                    } else {
                        ResponseStatus.ServerInternalError
                    }
                } else {
                    ResponseStatus.ServerInternalError
                }
            return TokenResult(
                status = errorStatus,
                token = null
            )
        }
    }

    companion object {
        private const val TAG = "nf_CreateAutoLoginTokenRequest"
    }
}
