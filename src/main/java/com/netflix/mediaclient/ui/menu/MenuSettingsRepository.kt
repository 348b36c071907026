/*
 * Supplies the game menu's settings and account data by looking up platform agents through
 * NetflixPlatformProvider and wrapping their answers in result objects. All profile, refresh,
 * logout, selection and upgrade calls go through waitForGameUserManager, which keeps the manager
 * once a wait succeeds. When that wait yields null, each call returns an ERROR result instead of
 * throwing. The instance keeps two pieces of mutable state, the last fetched profile and a cached
 * game title, and clear resets only the profile.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Context
import com.netflix.fcm.MessagingConfig
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTagProvider as TaggedLog
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.api.ProfilesResult
import com.netflix.mediaclient.ui.auth.SdkLastSignupFlowState
import com.netflix.mediaclient.util.AppVersionUtils
import com.netflix.nfgsdk.internal.network.ResponseStatus
import com.netflix.nfgsdk.internal.network.autologin.CreateAutoLoginTokenRequest
import com.netflix.nfgsdk.internal.graphql.data.type.AutoLoginTokenScope
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus

class MenuSettingsRepository : MenuRepository {

    /**
     * Stays null until a wait succeeds; after that every caller shares this instance.
     */
    private var gameUserManager: GameUserManager? = null
    private var selectedProfile: UserProfile? = null
    /**
     * Never reset, not even by clear, so the first non-null title fetched is returned for the life
     * of this instance.
     */
    private var cachedGameTitle: String? = null

    /**
     * A stored manager is returned without waiting; a null result is not stored, so the next call
     * waits again and logs the error again.
     */
    private suspend fun waitForGameUserManager(): GameUserManager? {
        gameUserManager?.let {
            return it
        }
        
        gameUserManager = NetflixPlatformProvider.waitForAgent(GameUserManager::class.java)
        if (gameUserManager == null) {
            Log.e(TAG, "NetflixPlatformProvider waitForAgent GameUserManager failed")
        }
        
        return gameUserManager
    }

    override fun clear() {
        selectedProfile = null
    }

    /**
     * Returns an empty string rather than null when the device auth agent cannot be obtained.
     */
    override suspend fun getEsn(): String {
        val esnProvider: DeviceAuthAgent =
            NetflixPlatformProvider.waitForAgent(DeviceAuthAgent::class.java) ?: return ""
        val sdi = esnProvider.currentEsnProvider
        return sdi.esn
    }

    override suspend fun getCurrentGameTitle(): String? {
        cachedGameTitle?.let { return it }
        // Reads the registry without waiting, unlike the other lookups. A null property or
        // registry, or a null title, returns null and leaves the cache empty.
        val isAgent = NetflixPlatformProvider.netflixPlatformProperty?.agentRegistry ?: return null
        // Throws IllegalArgumentException if the registry has no ConfigAgent, instead of returning
        // null.
        val manager = requireNotNull(isAgent.findAgent(ConfigAgent::class.java))
        val sdkSeedTitle = manager.fetchGameDetails()?.title ?: return null
        cachedGameTitle = sdkSeedTitle
        return sdkSeedTitle
    }

    override suspend fun getLocalizedNetflixGamelogo(): String? {
        val userAgent = NetflixPlatformProvider.waitForAgent(UserAgent::class.java) ?: return null
        return com.netflix.nfgsdk.internal.logo.LocalizedLogoFetcher(userAgent.graphQlClient).fetch()
    }

    /**
     * A null version name becomes the literal "N/A".
     */
    override fun getGameAppVersion(context: Context): String {
        return AppVersionUtils
            .getVersionName(context)
            ?: "N/A"
    }

    override fun getGameAppBuildVersion(context: Context): String {
        return AppVersionUtils.getBuildVersion(context)
    }

    override fun getNgpUserVersion(): String {
        // A fixed string, not read from the build or from context.
        return "1.7.0+10.ad83b908"
    }

    /**
     * With no platform property, registry or ConfigAgent, the answer defaults to true.
     */
    override fun hasPlayedGame(): Boolean {
        val manager = NetflixPlatformProvider.netflixPlatformProperty?.agentRegistry
            ?.findAgent(ConfigAgent::class.java)
            ?: return true
        return manager.hasPlayedGame()
    }

    override suspend fun getProfilesList(): ProfilesResult {
        val manager = waitForGameUserManager()
            ?: return ProfilesResult(
                CommonStatus.ERROR,
                emptyList(),
                null,
            )

        // The current profile is stored before the result is built, so it is remembered even when
        // the profile list is null and reported as empty.
        selectedProfile = manager.getCurrentProfile()
        return ProfilesResult(
            CommonStatus.OK,
            manager.getProfiles()?.toList() ?: emptyList(),
            selectedProfile
        )
    }

    override fun getMessagingOnboardingInfo(context: Context): String {
        return "messaging_onboarding_enabled: ${MessagingConfig.isMessagingOnboardingEnabled()} \n default_push_consent_flow_disabled:${MessagingConfig.isDefaultPushConsentFlowDisabled()}"
    }

    override suspend fun refreshProfiles(): Status {
        val manager = waitForGameUserManager() ?: return CommonStatus.ERROR
        return manager.refresh()
    }

    /**
     * The profile returned is read after the selection attempt, so a failed selection reports
     * whichever profile is still current. This method does not update selectedProfile.
     */
    override suspend fun selectProfile(
        profileGuid: String?,
        pin: String?
    ): UserAgent.ProfileSelectionResult {
        val manager = waitForGameUserManager()
            ?: return UserAgent.ProfileSelectionResult(CommonStatus.ERROR, null)
        return UserAgent.ProfileSelectionResult(
            manager.selectProfile(profileGuid, pin).status,
            manager.getCurrentProfile()
        )
    }

    override suspend fun logout(): Status {
        val manager = waitForGameUserManager()
            ?: return CommonStatus.ERROR
        return manager.logout()
    }

    override suspend fun fetchAccountUpgradeConfig(): MenuRepository.FetchAccountUpgradeConfigResult {
        val manager = waitForGameUserManager()
            ?: return MenuRepository.FetchAccountUpgradeConfigResult(
                CommonStatus.ERROR,
                NGP_GameTrialStatus.NONE,
                null,
            )
        val result = manager.getAccountUpgradeConfig()
        // Signup-init state is set after every fetch that reaches the manager, whatever
        // result.status says.
        SdkLastSignupFlowState.setSignupInit()
        return MenuRepository.FetchAccountUpgradeConfigResult(
            result.status,
            result.gameTrialStatus,
            result.response,
        )
    }

    /**
     * A missing UserAgent maps to ResponseStatus.Unknown with no token, not to an error status.
     */
    override suspend fun createAutoLoginToken(): CreateAutoLoginTokenRequest.TokenResult {
        val userAgent = NetflixPlatformProvider.waitForAgent(UserAgent::class.java)
            ?: return CreateAutoLoginTokenRequest.TokenResult(ResponseStatus.Unknown, null)
        return CreateAutoLoginTokenRequest(
            userAgent,
            AutoLoginTokenScope.ACCOUNT_LITE_SESSION_TRANSFER,
        ).createAutoLoginToken()
    }

    /**
     * TAG repeats the string given to TaggedLog; the Log.e call in this class uses TAG.
     */
    companion object : TaggedLog("nf_MenuSettingsRepository") {
        const val TAG: String = "nf_MenuSettingsRepository"
    }
}
