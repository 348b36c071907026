/*
 * Registers the device's push token with the backend through a GraphQL mutation run on a
 * background coroutine, and reports the outcome through a Callback. register builds the mutation
 * from the ESN, platform, SDK version string, current FCM token and the MessagingConfig app
 * details. handleResponse then judges success from the first returned info. Thrown exceptions
 * become a NetflixStatus and go through reportFailure.
 */
package com.netflix.mediaclient.service.msg

import android.content.Context
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.fcm.FcmTokenProvider
import com.netflix.games.messaging.config.MessagingConfig
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.util.DeviceUtils
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.RegisterPushTokenMutation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

public class PushRegister(
    private val esn: String,
    var context: Context,
    private val graphQlClient: GraphQLClient,
    private val messagingConfig: MessagingConfig,
    private val callback: Callback
) {
    val platform: String = DeviceUtils.getPlatform(context)
    val sdkVersion: String = "1.7.0"

    public interface Callback {
        fun onSuccess()

        fun onFailure(status: Status)
    }

    /**
     * Logs an ErrorOccurred event whose details are the status code's name and numeric value, then
     * calls onFailure.
     */
    private fun reportFailure(status: Status) {
        Log.w("nf_push_register", "registerPushConsent: onFailure $status")
        Logger.logEvent(
            ErrorOccurred(
                null,
                null,
                ErrorType.notification,
                ErrorDetails(status.getStatusCode().name, status.getStatusCode().getValue().toString(), false, null, null),
                NetflixPlatformProvider.gamePlaySessionId
            )
        )
        callback.onFailure(status)
    }

    public fun register() {
        // Each call starts a fresh scope on the IO dispatcher and returns at once, so callback
        // methods run on an IO worker thread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val mutation = RegisterPushTokenMutation(
                    esn, platform, sdkVersion, FcmTokenProvider.getToken(),
                    messagingConfig.getAppId(), messagingConfig.getAppVersion(),
                    messagingConfig.getPackageName(), messagingConfig.getLanguage()
                )

                val response = graphQlClient.mutate(mutation)
                // dataAssertNoErrors throws when the response has GraphQL errors or no data, and
                // the catch below turns that into PUSH_FAILED_TO_REGISTER_TOKEN.
                handleResponse(response.dataAssertNoErrors)
            } catch (e: Exception) {
                // Network failures map to NETWORK_ERROR; any other exception, including one thrown
                // while fetching the token, maps to PUSH_FAILED_TO_REGISTER_TOKEN.
                val status = when (e) {
                    is ApolloNetworkException -> NetflixStatus(StatusCode.NETWORK_ERROR)
                    else -> NetflixStatus(StatusCode.PUSH_FAILED_TO_REGISTER_TOKEN)
                }
                reportFailure(status)
            }
        }
    }

    private fun handleResponse(response: RegisterPushTokenMutation.Data) {
        val infoList = response.registerPushToken().infos()
        // A missing infos list sends PUSH_REGISTER_FAILED straight to the callback, without the
        // error event that reportFailure logs.
        if (infoList == null) {
            Log.w("nf_push_register", "pushResponse missing infos")
            callback.onFailure(CommonStatus.PUSH_REGISTER_FAILED)
            return
        }
        // Only the first info counts: an empty list or a null first entry is a failure, and
        // [success=false, success=true] also fails.
        val successful = if (!infoList.isEmpty()) infoList.get(0)?.isSuccess() ?: false else false
        if (successful) {
            callback.onSuccess()
            return
        }
        Log.w("nf_push_register", "response infoList is not successful")
        reportFailure(CommonStatus.PUSH_REGISTER_FAILED)
    }

    public companion object {
    }
}
