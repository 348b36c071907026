/*
 * Two wrappers that hand push-token work to PushRegister and PushRevoke and pass their answers on
 * to the caller's Callback. A registration sends the device's ESN, or an empty string while none
 * is known, along with a MessagingConfig built from the context. A revocation passes the token
 * straight through and forwards success or failure unchanged.
 */
package com.netflix.mediaclient.service.msg

import android.content.Context
import com.netflix.games.messaging.api.TokenStorage
import com.netflix.games.messaging.config.MessagingConfig
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.ngpauth.NgpAuth
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient

/**
 * Registers the device's push token for this game and device ([PushRegister]); once the server took it, [token]
 * is kept in [storage] as the last registered one.
 */
class RegisterPushDeviceTokenRequest(
    private val token: String,
    private val context: Context,
    private val graphQlClient: GraphQLClient,
    private val storage: TokenStorage,
    private val callback: Callback
) {
    interface Callback {
        fun onRegisterPushDeviceTokenSuccessful()

        fun onRegisterPushDeviceTokenFailure(status: Status)
    }

    fun execute() {
        PushRegister(NgpAuth.esn.orEmpty(), context, graphQlClient, MessagingConfig(context), object : PushRegister.Callback {
            override fun onSuccess() {
                // The token is saved before the caller is told, so a success callback that reads
                // the storage already sees it; a failure leaves the earlier saved token in place.
                storage.saveToken(token)
                callback.onRegisterPushDeviceTokenSuccessful()
            }

            override fun onFailure(status: Status) = callback.onRegisterPushDeviceTokenFailure(status)
        }).register()
    }
}

/** Revokes the push consent of a token ([PushRevoke]). */
class RevokePushConsentRequest(private val token: String, private val graphQlClient: GraphQLClient, private val callback: Callback) {
    interface Callback {
        fun onRevokePushConsentFailure(status: Status)

        fun onRevokePushConsentSuccessful()
    }

    fun execute() {
        PushRevoke(token, graphQlClient, object : PushRevoke.Listener {
            override fun onFailure(status: Status) = callback.onRevokePushConsentFailure(status)

            override fun onSuccess() = callback.onRevokePushConsentSuccessful()
        }).revoke()
    }
}
