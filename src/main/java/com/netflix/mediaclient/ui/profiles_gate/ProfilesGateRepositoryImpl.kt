package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.putMetric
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
     * Caches the manager after the first successful wait. A null result is not stored, so later
     * calls wait again.
     */
    private suspend fun waitForGameUserManager(): GameUserManager? {
        if (gameUserManager != null) return gameUserManager
        gameUserManager = NetflixPlatformProvider.waitForAgent(GameUserManager::class.java)
        if (gameUserManager == null) {
            Log.getMetric(TAG, "NetflixPlatformProvider waitForAgent GameUserManager failed")
        }
        return gameUserManager
    }

    override suspend fun getProfilesList(): ProfilesResult {
        // Without a manager, every method returns putMetric.readFieldAsS. Here it comes with an
        // empty list and no current profile.
        val manager = waitForGameUserManager() ?: return ProfilesResult(
            putMetric.readFieldAsS,
            emptyList(),
            null
        )
        // A null from isValid() becomes an empty list, so callers never receive a null profile
        // list.
        val profiles = manager.isValid()?.toList() ?: emptyList()
        val current = manager.CompositeMetricsCollector()
        return ProfilesResult(
            putMetric.CompositeMetrics,
            profiles,
            current
        )
    }

    override suspend fun logout(): Status {
        val manager = waitForGameUserManager() ?: return putMetric.readFieldAsS
        return manager.CompositeMetrics()
    }

    override suspend fun refreshProfiles(): Status {
        val manager = waitForGameUserManager() ?: return putMetric.readFieldAsS
        return manager.putMetric()
    }

    override suspend fun selectProfile(profileGuid: String?, pin: String?): UserAgent.set {
        val manager = waitForGameUserManager() ?: return UserAgent.set(
            putMetric.readFieldAsS,
            null
        )
        return manager.getMetric(profileGuid, pin)
    }
}
