/*
 * Creates a guest account and carries it through to a usable profile, reporting the outcome
 * through a signup-step callback. createAccount stores a placeholder user id, then sends the
 * signup request on an IO coroutine. A failed request goes straight to the callback. On success,
 * the steps run in order: map the returned fields to account data, confirm the account, select the
 * primary profile, check activation, set a handle and check readiness. The first step that fails
 * ends the sequence with its own status. Only OK is reported as success, and the request's state
 * is passed on either way.
 */
package com.netflix.mediaclient.service.user

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.logging.LoggingService as Logging
import com.netflix.mediaclient.service.msl.MslService as MSLInterface
import com.netflix.mediaclient.service.user.AutomationFlags as ConfigurationAgent
import com.netflix.mediaclient.service.user.ProfileSelectors as ProfileSelectorFactory
import com.netflix.mediaclient.service.user.signup.GuestAccountCreator as GuestSignupRequest
import com.netflix.mediaclient.service.user.signup.AccountConfirmRequest.ConfirmResult as SignupResult
import com.netflix.mediaclient.service.webclient.model.leafs.game.AccountDataMapper as SignupFlowStateParser
import com.netflix.nfgsdk.internal.playeridentity.AutoHandleAgent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GuestAccountCreator constructor(
    private val userAgent: UserAgentImpl,
    private val msl: MSLInterface,
    private val logger: ClLogger,
    private val logging: Logging,
) : MultiprofileLoginAccountCreator(userAgent, msl, logger) {

    /**
     * Tries the prefetched handle first and fetches a new one only if none is available. If both
     * attempts come back empty, the failure is only logged, so the readiness check in
     * createAccount is what catches it.
     */
    private suspend fun selectHandle() {
        // This test flag skips handle selection entirely.
        if(ConfigurationAgent.isFailHandleSelection(getContext())) {
            Log.d(TAG, "skipping handle selection as per test params")
            return
        }

        Log.d(TAG, "setting handle using prefetched one")

        // A missing agent, a missing prefetched result or a null handle all lead to the fetch
        // branch.
        val prefetchedHandle = getAutoHandleAgent()?.getPrefetchedHandle()
        val handle = prefetchedHandle?.handle
        if(handle != null){
            getUserAgent().setHandle(handle)
        } else {
            Log.d(TAG, "couldn't use prefetched handled. .so fetching it")

            val fetchedHandle = getAutoHandleAgent()?.fetchHandle()
            val handleTemp = fetchedHandle?.handle
            if(handleTemp != null) {
                getUserAgent().setHandle(handleTemp)
            } else {
                // fetchedHandle can itself be null here, and the log message then shows null for
                // the error.
                Log.e(TAG, "Dang!.. couldn't get handle to set - "+fetchedHandle?.error)
            }
        }
    }

    companion object {
        private const val TAG = "nf_createGuestAccount"

        /**
         * Returns null when the platform or the agent is absent. A registered agent of any other
         * type makes the cast throw.
         */
        private fun getAutoHandleAgent(): AutoHandleAgent? {
            val netflixPlatformImpl: NetflixPlatformImpl? = NetflixPlatformProvider.netflixPlatformProperty
            val agent = netflixPlatformImpl?.agentRegistry?.getAgent("GameFeaturesAgent")

            return (agent as GameFeaturesAgent?)?.getPlayerIdentityAgent() as AutoHandleAgent?
        }

        /**
         * Builds a new selector from this creator's user agent, MSL service and logging service.
         * createAccount ignores the returned result and checks activation instead.
         */
        private suspend fun selectPrimaryProfile(
            creator: GuestAccountCreator,
            profileGuid: String
        ): UserAgent.ProfileSelectionResult {
            return ProfileSelectorFactory.create(creator.userAgent, creator.msl, creator.logging)
                .selectProfile(profileGuid, null)
        }
    }

    override fun createAccount(callback: UserAgent.NgpSignupStepCallback) {
        val userId = getUserAgent().userStateStore.getUserIdStore().getUserId()

        // An existing user id is only logged and is then overwritten by the placeholder below.
        if (userId != null) {
            Log.w(
                TAG,
                "This should NOT happen, userID exist in MSL registry $userId"
            )
        }

        // Use a placeholder profile id for the signup step.
        getUserAgent().userStateStore.getUserIdStore().setUserId("TEMP_PROFILE_ID")

        // The scope is not tied to any lifecycle. createAccount returns right away, and the
        // callback runs later on an IO thread.
        CoroutineScope(Dispatchers.IO).launch {
            when (val accountCreationResult =
                GuestSignupRequest(getContext(), getUserAgent().graphQlClient).create()) {
                is SignupResult.Failure -> {
                    callback.onSignupStepFail(accountCreationResult.status, accountCreationResult.state)
                }
                is SignupResult.Success -> {
                    // The labelled block produces one status. Each return@flow names the step that
                    // failed, and getting through every check gives OK.
                    val result = run flow@{
                        val signupFlowState =
                            accountCreationResult.accountFields?.let { SignupFlowStateParser.toAccountData(it) }
                        // This branch covers both missing account fields and fields that the
                        // mapper turns into null.
                        if (signupFlowState == null) {
                            Log.d(TAG, "missing account data signupFlowSate $accountCreationResult.accountFields")
                            return@flow CommonStatus.MISSING_ACCOUNT_DATA
                        }
                        // The cast throws if confirmAccount returns something that is not a
                        // Status.
                        val accountConfirmResponse =
                            confirmAccount(signupFlowState) as Status

                        if (accountConfirmResponse.isSucceeded()) {

                            Log.d(TAG, "${getLogPrefix()} accountConfirm in success!")

                            // With no primary profile or guid, selection is skipped, but the
                            // activation check below still decides the outcome.
                            signupFlowState.primaryProfile()?.profileGuid?.let {
                                Log.d(TAG, "selecting primary profile ")
                                selectPrimaryProfile(this@GuestAccountCreator, it)
                            }

                            // The test flag forces this failure even when the profile is active.
                            if(!getUserAgent().isCurrentProfileActivated() ||
                                ConfigurationAgent.isFailProfileSelection(getContext())){
                                return@flow CommonStatus.PROFILE_NOT_ACTIVATED
                            }

                            selectHandle()

                            if(!getUserAgent().isProfileReadyToUse()){
                                return@flow CommonStatus.PROFILE_NOT_READY
                            }
                        } else {
                            Log.e(TAG, "${getLogPrefix()} could not switch msl to profile !" +
                                    " mslResultStatus: $accountConfirmResponse")
                            return@flow CommonStatus.MSL_PROFILE_SWITCH_FAILED
                        }

                        return@flow CommonStatus.OK
                    }

                    // Any other status, for example MISSING_ACCOUNT_DATA, is passed to
                    // onSignupStepFail together with the signup state.
                    if(result == CommonStatus.OK){
                        callback.onSignupStepSuccess(accountCreationResult.state)
                    } else {
                        callback.onSignupStepFail(result as Status, accountCreationResult.state)
                    }
                }
            }
        }
    }
}
