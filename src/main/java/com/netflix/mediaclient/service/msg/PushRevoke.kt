/*
 * Revokes push consent for a token through a GraphQL mutation run on a background coroutine, and
 * reports the result to a Listener. Missing data, a missing infos list or an unsuccessful first
 * info fails with PUSH_REVOKE_FAILED. Thrown exceptions are mapped to a status and go through
 * fail, which also logs an ErrorOccurred event.
 */
package com.netflix.mediaclient.service.msg

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpRevokePushConsentMutation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

public class PushRevoke(
    private val token: String,
    private val graphQlClient: GraphQLClient,
    private val listener: Listener
) {
    public interface Listener {
        fun onFailure(status: Status)

        fun onSuccess()
    }

    public fun revoke() {
        // Each call starts a new IO-dispatcher scope and returns immediately, so listener methods
        // run off the caller's thread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val mutation = NgpRevokePushConsentMutation(token)
                val response = graphQlClient.mutate(mutation)
                // The raw nullable data is passed on, so a response without data reaches
                // handleResponse as a failure instead of throwing.
                handleResponse(response.data)
            } catch (e: Exception) {
                val status = when (e) {
                    is ApolloNetworkException -> NetflixStatus(StatusCode.NETWORK_ERROR)
                    else -> NetflixStatus(StatusCode.PUSH_FAILED_TO_REVOKE_TOKEN)
                }
                fail(status)
            }
        }
    }

    private fun handleResponse(response: NgpRevokePushConsentMutation.Data?) {
        // Null data, a null infos wrapper or a null list all collapse to null here and end in
        // PUSH_REVOKE_FAILED.
        val infoList = response?.infos?.infos
        if (infoList == null) {
            Log.w("nf_push_revoke", "revokeResponse missing infos")
            listener.onFailure(CommonStatus.PUSH_REVOKE_FAILED)
            return
        }
        // Only the first info decides: an empty list or a null first entry counts as a failure.
        val successful = if (!infoList.isEmpty()) infoList.get(0)?.success ?: false else false
        if (successful) {
            listener.onSuccess()
        } else {
            Log.w("nf_push_revoke", "response infoList is not successful")
            listener.onFailure(CommonStatus.PUSH_REVOKE_FAILED)
        }
    }

    /**
     * Reached only from the catch in revoke; response-level failures call the listener directly
     * without logging an event.
     */
    private fun fail(status: Status) {
        Log.w("nf_push_revoke", "revokePushConsent: onFailure " + status)
        Logger.logEvent(ErrorOccurred(null, null, ErrorType.notification, ErrorDetails(status.getStatusCode().name, status.getStatusCode().getValue().toString(), false, null, null), NetflixPlatformProvider.gamePlaySessionId))
        listener.onFailure(status)
    }

    public companion object {
    }
}
