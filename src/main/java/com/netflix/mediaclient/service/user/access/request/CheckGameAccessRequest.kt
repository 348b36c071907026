/*
 * Sends one GraphQL check-access mutation on the IO dispatcher and turns the reply into a
 * MetricsResult. execute passes the prebuilt mutation to the user agent's GraphQL client, then
 * hands the payload to toResult, which branches on the payload's __typename to fill token, expiry,
 * grant or denial fields. Apollo failures become a Success with a forced-logout status when any
 * error carries errorType UNAUTHENTICATED. Otherwise they become a Failure whose status comes from
 * the network error mapper or stays an internal error.
 */
package com.netflix.mediaclient.service.user.access.request

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.webclient.model.leafs.game.AccountResult as MetricsResult
import com.netflix.mediaclient.util.NetworkErrorMapper
import com.netflix.nfgsdk.internal.graphql.data.SystemMetricsCollector as CheckAccessMutation
import com.netflix.nfgsdk.internal.graphql.data.type.NGPAccessDeniedError as AccessDenied
import com.netflix.nfgsdk.internal.graphql.data.type.NGPAccess as AccessGranted
import com.netflix.nfgsdk.internal.graphql.data.type.TimingEventArgs as PlainGrant
import com.netflix.nfgsdk.internal.graphql.data.type.CLContext as TypedGrant
import com.netflix.nfgsdk.internal.graphql.impl.extractRequestId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * requestId is sent with every mutate call; clientId and clientVersion are used only to build the
 * mutation below.
 */
class CheckGameAccessRequest(
    private val userAgent: UserAgent,
    private val requestId: String,
    clientId: String,
    clientVersion: String?,
) {

    /**
     * Built once at construction, so gamePlaySessionId is read at that moment and every execute
     * call sends this same instance.
     */
    val metricsCollector = CheckAccessMutation(
        clientId,
        clientVersion,
        NetflixPlatformProvider.gamePlaySessionId
    )

    /**
     * Maps the mutation payload to a result, depending on the GraphQL type it was returned as.
     */
    private fun toResult(checkAccess: CheckAccessMutation.NgpCheckAccess, requestId: String?): MetricsResult {
        // status stays OK unless the type name matches neither branch; fields left null are passed
        // on as null, so an OK result can still carry no token.
        var status: Status = CommonStatus.OK
        var token: String? = null
        var validity: Double? = null
        var grantText: String? = null
        var typedGrant: MetricsResult.Success.Link? = null
        var denial: MetricsResult.Success.Detail? = null
        // Fragment access is null-safe, so a granted payload without its fragment yields OK with
        // null token and expiry.
        when (checkAccess.__typename) {
            AccessGranted.type.name -> {
                token = checkAccess.onNGPAccess?.renewedAccessToken?.token
                validity = checkAccess.onNGPAccess?.ngpTokenExpirationEpoch
                val detail = checkAccess.onNGPAccess?.limits
                if (detail != null) {
                    // A limits type matching neither name leaves both grantText and typedGrant
                    // null while status remains OK.
                    when (detail.__typename) {
                        PlainGrant.type().name -> grantText = detail.onNGPLimits?.ngpToken
                        TypedGrant.type.name -> typedGrant = MetricsResult.Success.Link(
                            detail.onNGPLimitsExceededError?.reason?.value,
                            detail.onNGPLimitsExceededError?.localizedString?.value
                        )
                    }
                }
            }
            AccessDenied.type.name -> {
                // Requires the denial fragment whenever the type name is the denied type.
                val onAccessDenied = checkAccess.onNGPAccessDeniedError!!
                denial = MetricsResult.Success.Detail(
                    onAccessDenied.action.rawValue,
                    onAccessDenied.localizedString?.value
                )
            }
            // Any other response type is reported with an error status
            else -> status = CommonStatus.UNEXPECTED_RESPONSE
        }
        // Arguments are positional: token, grantText, typedGrant, denial, then validity.
        return MetricsResult.Success(status, requestId, token, grantText, typedGrant, denial, validity)
    }

    suspend fun execute(): MetricsResult = withContext(Dispatchers.IO) {
        // Declared outside try so the catch can tell whether the server answered; it stays null if
        // mutate itself throws.
        var response: ApolloResponse<CheckAccessMutation.Data>? = null
        try {
            val executed = userAgent.graphQlClient.mutate(metricsCollector, requestId = requestId)
            // Stored before dataAssertNoErrors runs, so errors raised by that assertion still see
            // the response and its request id.
            response = executed
            // A missing payload is handled like any other Apollo failure
            return@withContext executed.dataAssertNoErrors.ngpCheckAccess
                ?.let { toResult(it, extractRequestId(executed)) }
                ?: throw ApolloException()
        } catch (e: ApolloException) {
            var statusCode = StatusCode.INTERNAL_ERROR
            Log.e(
                LOG_TAG,
                "ApolloException ${e.localizedMessage} cause: ${e.cause}"
            )
            val failedResponse = response
            // Example: the server returns an error with extensions errorType "UNAUTHENTICATED",
            // dataAssertNoErrors throws, and the method returns a Success with
            // NGP_ACCESS_FORCE_LOGOUT instead of a Failure.
            if (failedResponse != null) {
                // Is there any UNAUTHENTICATED error?
                val unauthenticatedError = failedResponse.errors
                    ?.firstOrNull { error -> error.extensions?.get("errorType") == "UNAUTHENTICATED" }
                if (unauthenticatedError != null) {
                    // If there is, emit logout status
                    statusCode = StatusCode.NGP_ACCESS_FORCE_LOGOUT
                    return@withContext MetricsResult.Success(
                        NetflixStatus(statusCode),
                        extractRequestId(failedResponse),
                        null,
                        null,
                        null
                    )
                }
            }
            // Reached only when no UNAUTHENTICATED error was found; non-network Apollo errors keep
            // INTERNAL_ERROR.
            if (e is ApolloNetworkException) {
                statusCode = NetworkErrorMapper.toStatusCode(e)
            }
            Log.d(LOG_TAG, "NgpCheckAccessRequest status: $statusCode")
            // The request id is null when no response was received.
            MetricsResult.Failure(
                NetflixStatus(statusCode),
                failedResponse?.let { extractRequestId(it) }
            )
        }
    }

    companion object {
        private const val LOG_TAG = "nf_gameAccess"
    }
}
