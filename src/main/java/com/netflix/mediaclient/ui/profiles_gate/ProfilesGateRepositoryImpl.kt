/*
 * Serves the profiles gate with profile data and actions by delegating to a GameUserManager
 * obtained from NetflixPlatformProvider. Each public suspend method first calls
 * waitForGameUserManager, which reuses the stored manager once one has been obtained. It then
 * forwards the call and returns the manager's result unchanged, except getProfilesList, which
 * wraps the profile list and current profile with OK status.
 */
package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.api.ProfilesResult

class ProfilesGateRepositoryImpl : ProfilesGateRepository {
    private var gameUserManager: GameUserManager? = null

    companion object {
        const val TAG = "nf_ProfilesGateRepository"
    }

    /**
     * Only a non-null manager short-circuits later calls; if waitForAgent yields null, nothing is
     * kept and the next call waits again.
     */
    private suspend fun waitForGameUserManager(): GameUserManager? {
        if (gameUserManager != null) return gameUserManager
        gameUserManager = NetflixPlatformProvider.waitForAgent(GameUserManager::class.java)
        if (gameUserManager == null) {
            Log.e(TAG, "NetflixPlatformProvider waitForAgent GameUserManager failed")
        }
        return gameUserManager
    }

    override suspend fun getProfilesList(): ProfilesResult {
        // Without a manager, every method returns CommonStatus.ERROR. Here it comes with an
        // empty list and no current profile.
        val manager = waitForGameUserManager() ?: return ProfilesResult(
            CommonStatus.ERROR,
            emptyList(),
            null
        )
        // A null profile collection from the manager becomes an empty list, so callers get OK with
        // no profiles rather than a null list.
        val profiles = manager.getProfiles()?.toList() ?: emptyList()
        // May be null while the status is still OK.
        val current = manager.getCurrentProfile()
        return ProfilesResult(
            CommonStatus.OK,
            profiles,
            current
        )
    }

    override suspend fun logout(): Status {
        val manager = waitForGameUserManager() ?: return CommonStatus.ERROR
        return manager.logout()
    }

    override suspend fun refreshProfiles(): Status {
        val manager = waitForGameUserManager() ?: return CommonStatus.ERROR
        return manager.refresh()
    }

    override suspend fun selectProfile(profileGuid: String?, pin: String?): UserAgent.ProfileSelectionResult {
        val manager = waitForGameUserManager() ?: return UserAgent.ProfileSelectionResult(
            CommonStatus.ERROR,
            null
        )
        return manager.selectProfile(profileGuid, pin)
    }
}
