/*
 * Switches the user to another profile on the IO dispatcher. It first checks that the profile
 * exists, that the id is non-null and that the account has a credential user id. It then registers
 * the pair with the MSL client and runs a ProfileSwitchRequest. handleResult copies the gamer
 * fields from a returned token onto the profile, makes it active and saves it. On failure it maps
 * the status and requests an MSL logout when no user ID token remains.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.Statuses
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.StringUtils
import com.netflix.mediaclient.service.logging.LoggingService as LoggingAgent
import com.netflix.mediaclient.service.msl.MslClient
import com.netflix.mediaclient.service.user.profileswitch.ProfileSwitchRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A workflow for switching a user to an alternative profile.
 */
class ProfileSwitchWorkflow(userAgent: UserAgentImpl, private val profileStore: MslClient, private val loggingAgent: LoggingAgent) : BaseProfileSwitchWorkflow(userAgent) {
    override suspend fun switchProfile(profileId: String?, pin: String?): UserAgent.ProfileSwitchResult =
            withContext(Dispatchers.IO) {
                val profile: UserProfile? = getUserRepository().getProfile(profileId)
                if (profile == null) {
                    Log.e(TAG, "Unknown profile ID: $profileId")
                    createResult(Statuses.INVALID_PROFILE_SWITCH_REQUEST, null)
                } else if (profileId == null) {
                    Log.e(TAG, "ProfileId cannot be null!")
                    createResult(Statuses.INVALID_PROFILE_SWITCH_REQUEST, null)
                } else {
                    val credentialUserId: String? = getUserRepository().getAccount().getCredentialUserId()
                    // A missing credential user id stops the switch before the profile switch is
                    // logged or registered.
                    if (StringUtils.isEmpty(credentialUserId)) {
                        Log.e(TAG, "Unknown credentialUserId: $credentialUserId")
                        createResult(Statuses.INVALID_PROFILE_SWITCH_REQUEST, null)
                    } else {
                        // Logging and registration happen before the request runs, so they take
                        // effect even when authentication then fails.
                        loggingAgent.onProfileSwitch()
                        profileStore.registerProfile(credentialUserId, profileId)
                        // Authenticate the requested profile
                        val result = ProfileSwitchRequest(profileId, pin, profileStore.getMslContext()).execute()
                        handleResult(result, profile, profileId, pin)
                    }
                }
            }

    private suspend fun handleResult(
            result: ProfileSwitchRequest.Result,
            profile: UserProfile,
            profileId: String?,
            pin: String?
    ): UserAgent.ProfileSwitchResult {
        // Success needs both a success status and a token; a success status without a token falls
        // through to the failure handling below.
        if (result.getStatus().isSuccess() && null != result.getToken()) {
            val loginRequest = result.getToken()!!
            Log.d(TAG, "Profile switched: $loginRequest")
            // populate data from token
            profile.gamerProfileId = loginRequest.getGamerProfileId()
            profile.gamerAccessToken = loginRequest.getGamerAccessToken()
            profile.ucid = loginRequest.getUcid()
            // The profile is made active with the PIN before the updated profile is saved.
            getUserRepository().setActiveProfile(profileId, pin)
            // persist new profile
            getUserRepository().saveProfile(profileId, profile)
            // A successful switch carries no session id suffix.
            return createResult(result.getStatus(), null)
        }

        // Stays PROFILE_SWITCH_FAILED only on the logout path; the other two branches return the
        // request's own status.
        var accountStatus: Status = Statuses.PROFILE_SWITCH_FAILED
        val error: Status = result.getStatus()
        // An authentication error is passed through as is, whatever the user ID token state.
        if (error.getStatusCode() == StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR) {
            accountStatus = error
            Log.e(TAG, "profile switch failed with ${result.getStatus()}")
        } else if (getUserRepository().hasUserIdToken()) {
            accountStatus = error
            Log.d(TAG, "We have UserID token, continue and report an error")
        } else {
            // Without a user ID token the session cannot continue, so log out
            Log.e(TAG, "We do NOT have UserID token, log user out, we are in wrong state")
            getUserAgent().requestMslLogout()
        }

        // Every failure result carries the request's session id suffix, which may be null.
        val appendToSessionId: String? = result.getSessionIdSuffix()
        return createResult(accountStatus, appendToSessionId)
    }

    companion object {
        private const val TAG: String = "nf_ProfileSwitchOnlineWorkflow"
    }
}
