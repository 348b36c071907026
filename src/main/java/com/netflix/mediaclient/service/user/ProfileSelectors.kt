package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.service.logging.LoggingService
import com.netflix.mediaclient.service.msl.MslService
import com.netflix.mediaclient.service.user.a.StatefulSystemMetricsCollector as ProfileSwitchRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Selects one of the account's profiles (UserAgent.selectProfile): the server switches the player to it
 * (ProfileSwitchRequest, with the PIN of a locked profile), the profile gets its game profile id, access token and
 * player id, the user state store activates it, and the agent's listeners hear of the change on the main thread.
 */
class ProfileSelectors private constructor(
    private val userAgent: UserAgentImpl,
    mslService: MslService,
    loggingService: LoggingService,
) {
    suspend fun selectProfile(profileId: String, pin: String?): UserAgent.ProfileSelectionResult {
        val store = userAgent.userStateStore
        val profile = store.getUserProfile(profileId)
            ?: return UserAgent.ProfileSelectionResult(NetflixStatus(StatusCode.UNKNOWN_PROFILE), null, "No profile $profileId on the account")
        val result = ProfileSwitchRequest(profileId, pin, userAgent.graphQlClient).switchProfile()
        val info = result.profileInfo ?: return UserAgent.ProfileSelectionResult(result.status, null, result.message)
        profile.gamerProfileId = info.gamerProfileId
        profile.gamerAccessToken = info.accessToken
        profile.ucid = info.playerId
        val changed = store.getCurrentProfile()?.profileGuid != profileId
        store.setProfilePin(profileId, pin)
        store.onProfileDataFetched(profileId, profile)
        Log.d(TAG, "profile %s selected", profileId)
        withContext(Dispatchers.Main) { userAgent.getUserStatusListeners().forEach { it.onProfileChange(changed) } }
        return UserAgent.ProfileSelectionResult(CommonStatus.OK, profile)
    }

    companion object {
        private const val TAG = "nf_profileSelectors"

        @JvmStatic
        fun create(userAgent: UserAgentImpl, mslService: MslService, loggingService: LoggingService) =
            ProfileSelectors(userAgent, mslService, loggingService)
    }
}
