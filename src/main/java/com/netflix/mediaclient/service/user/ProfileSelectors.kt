package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.service.logging.LoggingService
import com.netflix.mediaclient.service.msl.MslService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Selects one of the account's profiles (UserAgent.selectProfile): the MSL profile switch (ProfileSwitchWorkflow)
 * gets the profile's game credentials from the server (with the PIN of a locked profile) and activates it; when the
 * server cannot be reached, the offline switch (StatefulSystemMetricsCollector) activates it from its stored
 * credentials. The agent's listeners hear of the change on the main thread.
 */
class ProfileSelectors private constructor(
    private val userAgent: UserAgentImpl,
    private val mslService: MslService,
    private val loggingService: LoggingService,
) {
    suspend fun selectProfile(profileId: String, pin: String?): UserAgent.ProfileSelectionResult {
        val store = userAgent.userStateStore
        store.getUserProfile(profileId)
            ?: return UserAgent.ProfileSelectionResult(NetflixStatus(StatusCode.UNKNOWN_PROFILE), null, "No profile $profileId on the account")
        val changed = store.getCurrentProfile()?.profileGuid != profileId
        val online = ProfileSwitchWorkflow(userAgent, mslService, loggingService).switchProfile(profileId, pin)
        val status = if (online.status.getStatusCode() in OFFLINE) {
            Log.d(TAG, "no server for the switch to %s, switching offline", profileId)
            StatefulSystemMetricsCollector(userAgent, mslService, loggingService).switchProfileOffline(profileId, pin).status
        } else online.status
        if (!status.isSucceeded()) return UserAgent.ProfileSelectionResult(status, null, online.sessionIdSuffix)
        Log.d(TAG, "profile %s selected", profileId)
        withContext(Dispatchers.Main) { userAgent.getUserStatusListeners().forEach { it.onProfileChange(changed) } }
        return UserAgent.ProfileSelectionResult(status, store.getCurrentProfile())
    }

    companion object {
        private const val TAG = "nf_profileSelectors"

        /** The failures of a switch that did not reach the server. */
        private val OFFLINE = setOf(StatusCode.NETWORK_ERROR, StatusCode.NET_GENERAL_NETWORK_ERROR)

        @JvmStatic
        fun create(userAgent: UserAgentImpl, mslService: MslService, loggingService: LoggingService) =
            ProfileSelectors(userAgent, mslService, loggingService)
    }
}
