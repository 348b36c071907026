/*
 * Runs the account-upgrade GraphQL mutation on a background coroutine and reports the outcome
 * through a caller-supplied Callback. fetch builds the mutation input from the stored user
 * identity's id, sends it with client.mutate and hands the response data to the companion
 * onSuccess. onSuccess checks that the data and its upgrade field are present before passing the
 * data on. Any exception thrown inside fetch is mapped to a status and routed through the
 * companion onFailure. Callback methods are invoked on the IO dispatcher thread, not the caller's.
 */
package com.netflix.mediaclient.service.user.requests

import android.content.Context
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.apollographql.apollo3.api.Optional
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.CommonStatus as StatusConstants
import com.netflix.mediaclient.service.user.UserIdentity
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpAccountUpgradeMutation
import com.netflix.nfgsdk.internal.graphql.data.type.NgpAccountUpgradeInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AccountUpgradeRequest(
    val context: Context,
    val client: GraphQLClient,
    private val callback: AccountUpgradeRequest.Callback
) {
    /**
     * Callback for [AccountUpgradeRequest].
     */
    interface Callback {
        /**
         * Called on successful request.
         * @param data Response data
         */
        fun onSuccess(data: NgpAccountUpgradeMutation.Data)

        /**
         * Called on failed request.
         * @param status Status denoting errors
         */
        fun onFailure(status: Status)
    }

    companion object {
        private const val TAG = "nf_signupAccountUpgradeConfig"

        /**
         * Either fails with a missing-data or missing-config status, or succeeds with the whole
         * data object rather than only its upgrade field.
         */
        fun onSuccess(request: AccountUpgradeRequest, data: NgpAccountUpgradeMutation.Data?) {
            if (data == null) {
                Log.e(TAG, "NgpAccountUpgradeConfigurationMutation is missing data")
                val status = StatusConstants.ACCOUNT_UPGRADE_MISSING_DATA
                request.callback.onFailure(status)
                return
            }

            val ngpAccountUpgradeConfig = data.upgrade
            if (ngpAccountUpgradeConfig == null) {
                Log.e(TAG, "NgpAccountUpgradeConfigurationMutation is missing ngpSignupInit")
                val status = StatusConstants.ACCOUNT_UPGRADE_MISSING_CONFIG
                request.callback.onFailure(status)
                return
            }
            Log.d(TAG, "NgpAccountUpgradeConfigurationMutation accountUpgradeConfig=$ngpAccountUpgradeConfig")
            request.callback.onSuccess(data)
        }

        fun onFailure(request: AccountUpgradeRequest, status: Status) {
            Log.e(TAG, "NgpAccountUpgradeConfigurationMutation: onFailure $status")
            request.callback.onFailure(status)
        }
    }

    fun fetch() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val args = UserIdentity.get(context).getInfo().getId()
                // presentIfNotNull leaves the headers field absent from the input when the id is
                // null, instead of sending an explicit null.
                val getAccountUpgradeRequest = NgpAccountUpgradeInput(headers = Optional.presentIfNotNull(args))
                val mutation = NgpAccountUpgradeMutation(getAccountUpgradeRequest)
                val response = client.mutate(mutation)
                // Null data does not throw here; onSuccess turns it into the missing-data failure.
                onSuccess(this@AccountUpgradeRequest, response.data)
            } catch (exception: Exception) {
                Log.e(TAG, "Exception ${exception.localizedMessage}")
                // Only network failures get NETWORK_ERROR; every other exception, including one
                // from the identity lookup, becomes the signup-init bad-response status.
                val status = if (exception is ApolloNetworkException) StatusCode.NETWORK_ERROR
                else StatusCode.NGP_SIGNUP_INIT_BAD_RESPONSE
                onFailure(this@AccountUpgradeRequest, NetflixStatus(status))
            }
        }
    }
}
