package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.user.requests.RefreshAccountRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the account again (RefreshAccountRequest) and hands the user and profiles to the user state store, which
 * keeps the current profile's game credentials or, when it was deleted elsewhere, falls back to the primary one.
 */
class ProfileRefresher(private val userAgent: UserAgentImpl) {
    /** With [mainThreadLoudListeners], the agent's listeners hear on the main thread whether the current profile changed. */
    suspend fun refreshProfiles(mainThreadLoudListeners: Boolean): UserAgent.RefreshProfilesResult {
        val result = RefreshAccountRequest(userAgent.graphQlClient).refresh()
        val account = result.accountData ?: return UserAgent.RefreshProfilesResult(result.statusCode)
        val store = userAgent.userStateStore
        val before = store.getCurrentProfile()?.profileGuid
        account.user?.let(store::setUser)
        store.updateUserProfiles(account.userProfiles)
        Log.d(TAG, "profiles refreshed: %d", account.userProfiles?.size ?: 0)
        if (mainThreadLoudListeners) {
            val changed = before != store.getCurrentProfile()?.profileGuid
            withContext(Dispatchers.Main) { userAgent.getUserStatusListeners().forEach { it.onProfileChange(changed) } }
        }
        return UserAgent.RefreshProfilesResult(StatusCode.OK)
    }

    companion object {
        private const val TAG = "nf_profileRefresher"
    }
}
