package com.netflix.mediaclient.service.user.request

import android.content.Context
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation
import com.netflix.nfgsdk.internal.graphql.data.type.NgpRegistrationConfigurationInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The sign-up registration configuration that NgpConfigCache fetches: sends NgpRegistrationConfiguration and
 * reports the data with its sign-up init, or the failure, to the listener on an IO thread. (requests/Login is the
 * same request in another form; it stays out, see compiled-set.txt.)
 */
class RegistrationConfigRequest(
    context: Context,
    private val client: GraphQLClient,
    private val listener: Listener
) {
    interface Listener {
        fun onError(response: Status)
        fun onSuccess(response: NgpRegistrationConfigurationMutation.Data)
    }

    fun start() {
        CoroutineScope(Dispatchers.IO).launch {
            val data = try {
                client.mutate(NgpRegistrationConfigurationMutation(NgpRegistrationConfigurationInput())).data
            } catch (e: Throwable) {
                // A reply whose flow state cannot be read (its adapter hides a field name: a LinkageError) is a bad
                // response too, as a reply that fails to parse.
                Log.e(TAG, "Exception ${e.localizedMessage}")
                listener.onError(NetflixStatus(
                    if (e is ApolloNetworkException) StatusCode.NETWORK_ERROR else StatusCode.NGP_SIGNUP_INIT_BAD_RESPONSE))
                return@launch
            }
            if (data?.ngpSignupInit == null) {
                Log.e(TAG, "NgpRegistrationConfiguration is missing ngpSignupInit")
                listener.onError(CommonStatus.INTERNAL_ERROR)
            } else {
                listener.onSuccess(data)
            }
        }
    }

    private companion object {
        const val TAG = "nf_signupRegistrationConfig"
    }
}
