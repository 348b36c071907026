package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.AgentRegistry
import com.netflix.mediaclient.service.deviceauth.StoreHelper

/** The SSO token that the games on the device share through the platform's store. */
class SsoTokenStore(private val context: Context, private val registry: AgentRegistry) {
    /** Writes an empty SSO blob, so that no game of the device signs in with the token any more. */
    fun deleteSsoToken(reason: String) {
        Log.d(TAG, "deleteSsoToken: %s", reason)
        StoreHelper.writeSso(registry.getStoreApi(), context, null)
    }

    companion object {
        private const val TAG = "nf_ssoTokenStore"
    }
}
