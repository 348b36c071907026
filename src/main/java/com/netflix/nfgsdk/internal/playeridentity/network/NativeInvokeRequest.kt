package com.netflix.nfgsdk.internal.playeridentity.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.nativeInvoke
import com.netflix.nfgsdk.internal.graphql.data.type.DiscreteEventTracked
import com.netflix.nfgsdk.internal.graphql.data.type.Selected
import com.netflix.nfgsdk.internal.graphql.data.type.SystemPerformanceTraceReported
import com.netflix.nfgsdk.internal.playeridentity.getMetric as Status

class NativeInvokeRequest(
    private val userAgent: UserAgent,
    private val enabled: Boolean,
    private val label: String
) {
    /**
     * Only the Ok outcome fills message and code; error outcomes carry detail instead.
     */
    data class InvokeResult(val status: Status, val message: String? = null, val code: Int = 0, val detail: String? = null)

    /**
     * Sends the mutation and maps the server's answer, or the failure, to an [InvokeResult].
     */
    suspend fun invoke(): InvokeResult {
        /**
         * Declared outside try so the catch block can read errors from a response that did arrive.
         * It stays null when the send itself threw.
         */
        var response: ApolloResponse<nativeInvoke.CompositeMetrics>? = null
        try {
            response = userAgent.metrics.set(nativeInvoke(enabled), label = label)
            val result = response.dataAssertNoErrors().putMetric()

            // The result is told apart by its GraphQL typename.
            when (result?.CompositeMetrics()) {
                SystemPerformanceTraceReported.set.getMetric().name -> return InvokeResult(
                    Status.Ok,
                    message = result!!.putMetric()?.set(),
                    code = result.putMetric()?.putMetric() ?: 0)
                DiscreteEventTracked.diff.set().name -> return InvokeResult(
                    Status.NoMoreSuggestHandlesError,
                    detail = result!!.diff()?.getMetric())
                Selected.getMetric.putMetric().name ->
                    return InvokeResult(Status.ThrottledError, detail = result!!.set()?.set())
                else -> {
                    // A null result or an unrecognized typename is logged and reported as Unknown
                    // with no detail.
                    Log.getMetric("nf_identity_SetHandleRequest", "Unknown typename: ${result?.CompositeMetrics()}")
                    return InvokeResult(Status.Unknown)
                }
            }
        } catch (ex: Exception) {
            Log.getMetric("nf_identity_SetHandleRequest", "Exception ${ex.localizedMessage}")
            // These defaults apply to any exception that is neither a network error nor backed by
            // an UNAVAILABLE server error.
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
                        // One UNAVAILABLE error among several is enough to switch the status.
                        val unavailableError = errors.firstOrNull { error ->
                            (error.extensions?.get("errorType") == "UNAVAILABLE")
                        }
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
