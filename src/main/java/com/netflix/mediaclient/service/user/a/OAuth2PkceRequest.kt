/*
 * Runs one OAuth2 PKCE init mutation through the GraphQL client and turns its pkceParams into a
 * PkceResult. Success needs a reply with no GraphQL errors plus a non-null state and
 * authorize_url. Any other outcome is written to Log and sent as a SignedInFailedWithErrors event
 * carrying this instance's requestId, and cancellation is rethrown.
 */
package com.netflix.mediaclient.service.user.a

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.OAuth2PKCEMutation as DeviceBatteryMetrics
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException

/**
 * The default requestId is made once per instance, so every requestPkce call on the same instance
 * sends and logs the same id.
 */
internal class OAuth2PkceRequest(
    private val client: GraphQLClient,
    private val logger: ClLogger,
    private val requestId: String = UUID.randomUUID().toString(),
) {
    /**
     * It is a var, so the mutation can be replaced before requestPkce sends it.
     */
    var deviceBatteryMetrics = DeviceBatteryMetrics()

    data class PkceResult(
        val status: StatusCode,
        @JvmField val accessToken: String?,
        @JvmField val refreshToken: String?,
        val idToken: String?,
    )

    suspend fun requestPkce(): PkceResult {
        return try {
            client.execute(
                deviceBatteryMetrics,
                requestId = requestId,
            )
                .dataAssertNoErrors
                .oAuth2PKCEInit
                .pkceParams
                .let {
                    // codeChallenge is not checked and is copied even when null; it is stored as
                    // accessToken, state as refreshToken and authorize_url as idToken.
                    if (it.state != null && it.authorize_url != null) {
                        PkceResult(
                            status = StatusCode.OK,
                            accessToken = it.codeChallenge,
                            refreshToken = it.state,
                            idToken = it.authorize_url,
                        )
                    } else {
                        // The fields that did arrive are kept: state "s" with a null authorize_url
                        // gives OAUTH2_PKCE_ERROR, refreshToken "s" and idToken null. The all-null
                        // result that logFailure returns is dropped by also.
                        PkceResult(
                            status = StatusCode.OAUTH2_PKCE_ERROR,
                            accessToken = it.codeChallenge,
                            refreshToken = it.state,
                            idToken = it.authorize_url,
                        ).also { result ->
                            logFailure(
                                result.status,
                                IllegalStateException("Missing required fields in PKCE result $result")
                            )
                        }
                    }
                }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being caught below and
            // reported as a failure.
            throw e
        } catch (e: Exception) {
            // Any other exception, including a network one, yields a result with all tokens null.
            logFailure(
                status = when (e) {
                    is ApolloNetworkException -> StatusCode.NETWORK_ERROR
                    else -> StatusCode.OAUTH2_PKCE_ERROR
                },
                error = e,
            )
        }
    }

    /**
     * Logs the error and returns the given status with all tokens null. ErrorDetails gets the
     * status name, then its numeric value as text, then the stack trace and the requestId.
     */
    private fun logFailure(
        status: StatusCode,
        error: Exception,
    ) =
        status.also {
            Log.e(TAG, error, status.toString())
            logger.logEvent(
                SignedInFailedWithErrors(
                    ErrorDetails(
                        status.name,
                        status.getValue().toString(),
                        true,
                        Log.stackTraceString(error),
                        listOf("requestID=$requestId").toTypedArray(),
                    ),
                    AuthType.oAuth2,
                ),
            )
        }.let {
            PkceResult(
                status = it,
                accessToken = null,
                refreshToken = null,
                idToken = null,
            )
        }

    companion object {
        private const val TAG = "nf_OAuth2PkceRequest"
    }
}
