package com.netflix.mediaclient.service.user.request

import android.content.Context
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpAccountUpgradeMutation
import com.netflix.nfgsdk.internal.graphql.data.type.NgpAccountUpgradeInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The account upgrade configuration that NgpConfigCache fetches: sends NgpAccountUpgrade and reports
 * the data with its upgrade flow state, or the failure, to the listener on an IO thread. (requests/AccountUpgradeRequest
 * is the same request in another form; it stays out, see compiled-set.txt.)
 */
class AccountUpgradeConfigRequest(
    context: Context,
    private val client: GraphQLClient,
    private val listener: Listener
) {
    interface Listener {
        fun onError(response: Status)
        fun onSuccess(response: NgpAccountUpgradeMutation.Data)
    }

    fun start() {
        CoroutineScope(Dispatchers.IO).launch {
            val data = try {
                client.mutate(NgpAccountUpgradeMutation(NgpAccountUpgradeInput())).data
            } catch (e: Exception) {
                Log.e(TAG, "Exception ${e.localizedMessage}")
                listener.onError(NetflixStatus(
                    if (e is ApolloNetworkException) StatusCode.NETWORK_ERROR else StatusCode.NGP_SIGNUP_INIT_BAD_RESPONSE))
                return@launch
            }
            if (data?.upgrade == null) {
                Log.e(TAG, "NgpAccountUpgrade is missing upgrade")
                listener.onError(CommonStatus.INTERNAL_ERROR)
            } else {
                listener.onSuccess(data)
            }
        }
    }

    private companion object {
        const val TAG = "nf_signupAccountUpgradeConfig"
    }
}
