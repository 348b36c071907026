package com.netflix.mediaclient.service.user

import com.netflix.games.cl.ClLogger
import com.netflix.games.cl.DefaultClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.deviceauth.StoreHelper
import com.netflix.mediaclient.service.msl.MslService
import com.netflix.mediaclient.service.user.auth.ConsumeSsoRequest
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The SSO sign-in (UserAgent.startSsoFlow): the SSO token that another game of the device shared is read from the
 * platform's store and consumed (ConsumeSsoRequest); the account it gives becomes the user state store's user and
 * profiles, and MSL's user id the primary profile's, for the profile gate that follows.
 */
class SsoLoginWorkflow(
    private val userAgent: UserAgentImpl,
    mslService: MslService,
    private val store: NgpStoreApi,
    private val clLogger: ClLogger,
) {
    suspend fun login(): Status {
        val token = suspendCoroutine<String?> { continuation ->
            StoreHelper.readSso(TAG, store, object : StoreHelper.SsoCallback {
                override fun onSsoRead(blob: NgpStoreApi.NgpSsoStoreBlob?) = continuation.resume(blob?.ssoToken)
            })
        } ?: return NetflixStatus(StatusCode.SIGNIN_NO_SSO_TOKEN)
        val deviceId = userAgent.deviceAuthServiceLazy.value.existingDeviceId
        val outcome = ConsumeSsoRequest(token, deviceId, userAgent.graphQlClient, clLogger).fetch()
        val account = outcome.metrics ?: return outcome.status
        val primary = userAgent.signInAccount(account) ?: return CommonStatus.INTERNAL_ERROR
        Log.d(TAG, "signed in with the shared SSO token, primary profile %s", primary)
        return CommonStatus.OK
    }

    companion object {
        private const val TAG = "nf_ssoLoginWorkflow"
    }
}

/**
 * Makes [account] the signed-in one, as every sign-in does (SSO, a created account, the password login's workflow):
 * the flow base's handleAccountDataFetchedLoginSuccess (its user and profiles to the user state store, MSL's user id
 * the primary profile's). The primary profile's guid, or null when the account has none or the step failed.
 */
internal suspend fun UserAgentImpl.signInAccount(account: AccountData): String? {
    val status = AccountSignIn(this).signIn(account)
    return account.primaryProfile()?.profileGuid?.takeIf { status.isSucceeded() }
}

private class AccountSignIn(userAgent: UserAgentImpl) :
    UserAgentFlowBase(userAgent, checkNotNull(userAgent.serviceRegistry.findAgent(MslService::class.java)), DefaultClLogger()) {
    suspend fun signIn(account: AccountData): Status = handleAccountDataFetchedLoginSuccess(account)
}
