/*
 * Runs one OAuth2 assertion login mutation and turns its outcome into a LoginResult. The mutation
 * is built once in init from the assertion parameters, and perform sends it and sorts the reply.
 * GraphQL errors, an unexpected response type, account details that fail validation and thrown
 * exceptions each go through reportError. That method logs an ErrorOccurred event tagged with
 * requestId and source, then returns a result built from the status. Only a response of the
 * success type with valid details yields OK with parsed account data.
 */
package com.netflix.mediaclient.service.user.login

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.ImageSize
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.webclient.model.leafs.game.AccountDataMapper as GameAccountDataParser
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.OAuth2LoginMutation
import com.netflix.nfgsdk.internal.graphql.data.type.ImageSize as ImageSizeType
import com.netflix.nfgsdk.internal.graphql.data.type.FetchPlayerAutoGenHandlesEnd as OAuth2LoginSuccess
import com.netflix.nfgsdk.internal.graphql.impl.GraphQlResponseUtils
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException

/**
 * requestId defaults to a fresh random UUID per instance, so every error reported by one request
 * object carries the same id.
 */
class OAuth2LoginRequest(
    private val graphQlClient: GraphQLClient,
    private val logger: ClLogger,
    loginParams: LoginParams.AssertionParams,
    private val source: String,
    private val requestId: String = UUID.randomUUID().toString(),
) {
    @JvmField
    var mutation: OAuth2LoginMutation

    /**
     * With no image size in loginParams, the value of SIZE_320 is passed to
     * ImageSizeType.safeValueOf instead.
     */
    init {
        mutation = OAuth2LoginMutation(
            loginParams.assertionType(),
            loginParams.assertion(),
            ImageSizeType.safeValueOf(
                loginParams.imageSize()?.value ?: ImageSize.SIZE_320.value
            )
        )
    }

    suspend fun perform(): LoginResult {
        try {
            val resp = graphQlClient.mutate(mutation)

            // An errors list takes precedence over any data. The raw response is kept, and the
            // errors are wrapped in an ApolloException so they reach reportError as the error.
            if (resp.hasErrors()) {
                Log.e(TAG, "Login failed: ${resp.errors}")
                return reportError(CommonStatus.LOGIN_FAILURE as Status, GraphQlResponseUtils.rawResponse(resp), ApolloException("${resp.errors}"))
            } else {
                val scContent = resp.data?.login
                val rawResp = GraphQlResponseUtils.rawResponse(resp)

                // Only the success type carries the account data
                return if (scContent != null && scContent.__typename == OAuth2LoginSuccess.type.name) {
                    val data = scContent.onOAuth2LoginSuccess
                    if (GameAccountDataParser.isValid(data.account.details)) {
                        val accountData = GameAccountDataParser.parse(data.account.details)
                        Log.i(TAG, "onLoginSuccess: accountData: $accountData")
                        LoginResult(CommonStatus.OK as Status, accountData)
                    } else {
                        Log.e(TAG, "Login failed: missing critical fields $scContent")
                        reportError(CommonStatus.MISSING_REQUIRED_FIELDS as Status, rawResp, null)
                    }
                } else {
                    Log.e(TAG, "Login failed: unknown return type: ${scContent?.__typename}")
                    reportError(CommonStatus.LOGIN_FAILURE as Status, rawResp, null)
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the calling coroutine stops; without this, the generic
            // catch below would report it as a login failure.
            throw e
        } catch (e: Exception) {
            Log.e(TAG, e, "Exception during ${mutation.name()}")
            // No raw response exists on this path, so reportError gets null for it.
            val status = if (e is ApolloNetworkException) CommonStatus.NETWORK_FAILURE else CommonStatus.LOGIN_FAILURE
            return reportError(status as Status, null, e)
        }
    }

    /**
     * Each failing branch of perform calls this once. It logs the event first, then returns a
     * LoginResult built from the status alone.
     */
    private fun reportError(status: Status, rawResp: String?, error: Exception?): LoginResult {
        logger.logEvent(
            ErrorOccurred(
                rawResp,
                requestId,
                ErrorType.auth,
                ErrorDetails(
                    status.getStatusCode().name,
                    "${status.getStatusCode().getValue()}",
                    false,
                    Log.stackTraceString(error),
                    null
                ),
                source
            )
        )
        return LoginResult(status)
    }

    companion object {
        private const val TAG = "nf_OAuth2LoginRequest"
    }
}
