/*
 * Asks the server for a suggested handle through one GraphQL mutation, built from the enabled flag
 * and sent with the label as its request id. It turns the outcome into an InvokeResult. invoke()
 * picks a Status from the typename of the returned result. Thrown failures, except coroutine
 * cancellation, are mapped to NetworkError, NoMoreSuggestHandlesError or ServerInternalError
 * instead of escaping.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.UpiSuggestHandleMutation as nativeInvoke
import com.netflix.nfgsdk.internal.graphql.data.type.DiscreteEventTracked
import com.netflix.nfgsdk.internal.graphql.data.type.Selected
import com.netflix.nfgsdk.internal.graphql.data.type.SystemPerformanceTraceReported
import com.netflix.nfgsdk.internal.playeridentity.SuggestHandleStatus as Status
import kotlin.coroutines.cancellation.CancellationException

class NativeInvokeRequest(
    private val userAgent: UserAgent,
    private val enabled: Boolean,
    private val label: String
) {
    /**
     * Only the Ok path fills message, with the suggested handle, and code, with
     * nextAvailableAfterMillis. Failure paths fill detail with the server's detail text or a fixed
     * label.
     */
    data class InvokeResult(val status: Status, val message: String? = null, val code: Int = 0, val detail: String? = null)

    /**
     * Sends the mutation and maps the server's answer, or the failure, to an [InvokeResult].
     */
    suspend fun invoke(): InvokeResult {
        /**
         * Declared outside try so the catch block can read the server's errors. It stays null if
         * mutate itself throws, and holds the response if dataAssertNoErrors throws on a non-empty
         * error list.
         */
        var response: ApolloResponse<nativeInvoke.Data>? = null
        try {
            response = userAgent.graphQlClient.mutate(nativeInvoke(enabled), requestId = label)
            val result = response.dataAssertNoErrors.ngpPlayer_suggestHandle

            // The result is told apart by its GraphQL typename.
            when (result?.__typename) {
                // A missing onSuggestedHandle fragment gives a null message and code 0 rather than
                // a failure.
                SystemPerformanceTraceReported.objectType.name -> return InvokeResult(
                    Status.Ok,
                    message = result!!.onSuggestedHandle?.handle,
                    code = result.onSuggestedHandle?.nextAvailableAfterMillis ?: 0)
                DiscreteEventTracked.type().name -> return InvokeResult(
                    Status.NoMoreSuggestHandlesError,
                    detail = result!!.onPoolExhaustedError?.errorDetail)
                Selected.type.name ->
                    return InvokeResult(Status.ThrottledError, detail = result!!.onThrottledError?.throttleDetail)
                else -> {
                    Log.e("nf_identity_SetHandleRequest", "Unknown typename: ${result?.__typename}")
                    return InvokeResult(Status.Unknown)
                }
            }
        } catch (ex: Exception) {
            // Rethrown so coroutine cancellation propagates instead of becoming a
            // ServerInternalError result.
            if (ex is CancellationException) throw ex
            Log.e("nf_identity_SetHandleRequest", "Exception ${ex.localizedMessage}")
            var status = Status.ServerInternalError
            var detail = "ServerInternalError"
            when (ex) {
                is ApolloNetworkException -> {
                    status = Status.NetworkError
                    detail = "NetworkError"
                }
                else -> {
                    // Check whether any error returned by the server has the UNAVAILABLE error type.
                    if (response?.errors?.isNotEmpty() == true) {
                        val errors = response.errors ?: listOf()
                        val unavailableError = errors.firstOrNull { error ->
                            (error.extensions?.get("errorType") == "UNAVAILABLE")
                        }
                        // Example: an error whose extensions map errorType to "UNAVAILABLE" yields
                        // NoMoreSuggestHandlesError, while errors without it leave the default
                        // ServerInternalError.
                        if (unavailableError != null) {
                            status = Status.NoMoreSuggestHandlesError
                            detail = "NoMoreSuggestHandlesError"
                        }
                    }
                }
            }
            return InvokeResult(status, detail = detail)
        }
    }

    companion object
}
