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
 * signed-in one (signInAccount), as the SSO sign-in does.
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
    protected suspend fun confirmAccount(accountData: AccountData): Status {
        val primary = userAgent.signInAccount(accountData) ?: return CommonStatus.INTERNAL_ERROR
        Log.d("nf_accountCreator", "%s account %s confirmed, primary profile %s", getLogPrefix(), accountData.ownerGuid, primary)
        return CommonStatus.OK
    }
}
