package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msl.MslService
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData

/**
 * Base of the sign-ups that create an account (GuestAccountCreator): [confirmAccount] makes a created account the
 * signed-in one, as the SSO sign-in does: its user and profiles go to the user state store and MSL's user id, the
 * temporary profile id until then, becomes the primary profile's.
 */
abstract class MultiprofileLoginAccountCreator(
    private val userAgent: UserAgentImpl,
    protected val mslService: MslService,
    protected val clLogger: ClLogger,
) {
    abstract fun createAccount(callback: UserAgent.NgpSignupStepCallback)

    fun getUserAgent(): UserAgentImpl = userAgent

    fun getContext(): Context = userAgent.context

    fun getLogPrefix(): String = userAgent.logPrefix()

    /** INTERNAL_ERROR when the account has no primary profile. */
    protected fun confirmAccount(accountData: AccountData): Status {
        val primary = accountData.primaryProfile() ?: return CommonStatus.INTERNAL_ERROR
        val store = userAgent.userStateStore
        accountData.user?.let(store::setUser)
        store.onNewLogin(accountData.userProfiles)
        store.getUserIdStore().setUserId(primary.profileGuid)
        Log.d("nf_accountCreator", "%s account %s confirmed, primary profile %s", getLogPrefix(), accountData.ownerGuid, primary.profileGuid)
        return CommonStatus.OK
    }
}
