/*
 * Implements the SDK UI entry points by starting activities from the game's context. Each
 * suspending completeXxxFlow call waits through NetflixActivityResultHolder until the launched
 * activity reports back under a key from NetflixActivitySessionKeyGenerator. All the error-style
 * callbacks lead into completeErrorActivityForStatusFlow, which carries the status to
 * SdkErrorActivity in a Bundle. Menu button calls go to one GameMenuButtonManager, which also
 * serves as the menu button info provider. Profile gate requests are kept to one at a time per
 * reason through a map of mutexes, and achievement notifications are created at most once.
 */
package com.netflix.mediaclient.ui.impl

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import com.netflix.games.NetflixResult
import com.netflix.games.player.access.Location
import com.netflix.games.social.ui.webview.SocialWebViewActivity.Launcher as SocialPanelLauncher
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.CommonStatus as StatusHolder
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.NetflixActivityResultHolder
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.achievements.AchievementsActivity
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.errors.SdkErrorActivity
import com.netflix.mediaclient.ui.game.menubutton.GameMenuButtonManager
import com.netflix.mediaclient.ui.menu.MenuActivity
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.mediaclient.util.StatusBundle as ErrorBundleHelper
import com.netflix.nfgsdk.internal.PlatformClientContext as GameAppContext
import com.netflix.nfgsdk.internal.achievement.notification.impl.AchievementNotifications
import com.netflix.nfgsdk.internal.achievement.notification.api.AchievementNotificationHandler
import com.netflix.nfgsdk.internal.sdknotification.api.GameMenuButtonInfoProvider

import java.util.Collections

import kotlinx.coroutines.sync.Mutex

/**
 * SDK UI APIs
 *
 */
class SdkUiImpl(
    val gameAppContext: GameAppContext,
    sdkUILogger: SdkUICL
) : SdkUiApi {

    /**
     * Taken once at construction. Every launch that is not given a caller activity starts from
     * this context.
     */
    private val context: Context = gameAppContext.getContext()

    /**
     * The application context must be an Application instance, or this cast throws and
     * construction fails.
     */
    private val gameMenuButtonManager: GameMenuButtonManager =
        GameMenuButtonManager(sdkUILogger, context.applicationContext as Application)

    /**
     * Mutex to lock when profile gate is being display. Per gate reason
     */
    private val profileGateMutexes = Collections.synchronizedMap(mutableMapOf<ProfileGateReason, Mutex>())

    /**
     * Achievement notification handler
     */
    private var achievementNotifications: AchievementNotificationHandler? = null

    override fun clearAndResetAllNetflixMenus() {
        gameMenuButtonManager.clearAll()
        gameMenuButtonManager.reset()
    }

    override suspend fun completeCheckPlayerAccessErrorFlow(status: Status?) {
        // Logged at error level. When status is null, the template prints "null" in place of the
        // code.
        Log.e(TAG, "onCheckPlayerAccessError ${status?.getStatusCode()}")
        completeErrorActivityForStatusFlow(status)
    }

    /**
     * Suspends until the error activity returns a result under a key generated from this label.
     * ErrorBundleHelper fills the bundle that carries the status to that activity; with no status
     * the bundle stays empty and the screen shows the last code it showed.
     */
    override suspend fun completeErrorActivityForStatusFlow(status: Status?) {
        Log.d(TAG, "launchErrorActivityForStatus $status")
        val bundle = Bundle()
        status?.let { ErrorBundleHelper.writeTo(it, bundle) }
        NetflixActivityResultHolder
            .waitForNetflixActivityResult(NetflixActivitySessionKeyGenerator.generate("launchErrorActivityForStatus")) {
                // The lambda's argument is passed on as the session key, as the achievements
                // launch names it, so the result can be matched to this wait.
                SdkErrorActivity.startSdkErrorActivity(context, bundle, it)
            }
    }

    override suspend fun completeLoginPasswordUIFlow() {
        // Carries no status. The call just suspends until the sign-in activity returns a result.
        NetflixActivityResultHolder.waitForNetflixActivityResult(NetflixActivitySessionKeyGenerator.generate("loginPasswordUI")) {
            SdkAuthActivity.startSdkAuthActivity(context, it)
        }
    }

    /**
     * Unlike the check-access path, the status here is non-null, so the error bundle is always
     * filled.
     */
    override suspend fun completeNpgCheckAccessUnknownActionFlow(status: Status) {
        Log.d(TAG, "onNpgCheckAccessUnknownAction $status")
        completeErrorActivityForStatusFlow(status)
    }

    override suspend fun completeOnAppUpdateRequiredFlow() {
        Log.d(TAG, "onAppUpdateRequired")
        // This flow takes no status argument, so the status is the app-update-required one.
        completeErrorActivityForStatusFlow(StatusHolder.APP_UPDATE_REQUIRED)
    }

    override suspend fun completeOnGameLimitExceededFlow(status: Status) {
        Log.e(TAG, "onGameLimitExceeded")
        completeErrorActivityForStatusFlow(status)
    }

    override suspend fun completeOnOfflineTokenExpiredFlow(status: Status) {
        // The only status flow here that logs nothing before delegating.
        completeErrorActivityForStatusFlow(status)
    }

    override suspend fun completeOnSdkInitFailedFlow(status: Status) {
        Log.d(TAG, "onSdkInitFailed $status")
        completeErrorActivityForStatusFlow(status)
    }

    override suspend fun completeShowAchievementsPanelFlow() {
        NetflixActivityResultHolder.waitForNetflixActivityResult(NetflixActivitySessionKeyGenerator.generate("showAchievementsPanel")) {
            // The activity is always started as a new task here, launched from the stored context.
            AchievementsActivity.startAchievementsActivity(context, newTask = true, netflixActivitySessionKey = it)
        }
    }

    override suspend fun completeShowHomeMenuFlow(activity: Activity?, type: MenuSettingType) {
        NetflixActivityResultHolder.waitForNetflixActivityResult(NetflixActivitySessionKeyGenerator.generate("showHomeMenu")) {
            // Without a calling activity the menu is started from the app context
            if (activity != null) {
                // The third argument is false when a caller activity is given and true when only
                // the stored context is available, matching showUpgradeMembership.
                MenuActivity.startMenuSettingsActivity(activity, type, false, it)
            } else {
                MenuActivity.startMenuSettingsActivity(context, type, true, it)
            }
        }
    }

    override suspend fun completeShowProfileGateFlow(reason: ProfileGateReason) {
        // The first request for a reason creates its mutex. Requests for different reasons get
        // separate mutexes and can show gates at the same time.
        val mutex = profileGateMutexes.getOrPut(reason) { Mutex() }
        // tryLock does not suspend. A second request for reason A while A's gate is up returns at
        // once rather than queueing a second gate behind the first.
        if (!mutex.tryLock()) {
            Log.i(TAG, "Profile gate is already showing for reason $reason, ignoring request")
            return
        }
        Log.i(TAG, "Show profile gate")
        try {
            NetflixActivityResultHolder.waitForNetflixActivityResult(NetflixActivitySessionKeyGenerator.generate("showProfileGate")) {
                SdkAuthActivity.startSdkAuthActivityForProfileGate(
                    context,
                    reason,
                    it
                )
            }
        } finally {
            // The lock is held until the gate activity has produced a result or the wait has ended.
            // Removing the entry means the next request for this reason starts with a new mutex.
            mutex.unlock()
            profileGateMutexes.remove(reason)
        }
    }

    /**
     * The manager itself is handed out, so the info it provides reflects the same state that show
     * and hide change.
     */
    override fun getGamesMenuButtonInfoProvider(): GameMenuButtonInfoProvider = gameMenuButtonManager

    /**
     * The manager's result is returned unchanged to the caller.
     */
    override fun hideNetflixMenuButton(activity: Activity): NetflixResult<Unit> =
        gameMenuButtonManager.hide(activity)

    /**
     * The social panels are started without waiting for any result, unlike the completeXxxFlow
     * methods.
     */
    override fun showBlockPlayerPanel(playerId: String) {
        SocialPanelLauncher.launchBlockPlayer(context, playerId)
    }

    override fun showInviteSharePanel(linkToShare: String) {
        TODO("Not yet implemented")
    }

    override fun showNetflixMenuButton(
        userAgent: UserAgent?,
        activity: Activity,
        location: Location
    ): NetflixResult<Unit> = gameMenuButtonManager.show(userAgent, activity, location)

    override fun showReportPlayerPanel(playerId: String) {
        SocialPanelLauncher.launchReportPlayer(context, playerId)
    }

    override fun showSocialPlayerPanel(playerId: String) {
        SocialPanelLauncher.launchPlayerAction(context, playerId)
    }

    /**
     * Generates a session key but does not wait on it. The menu opens as DISCOVERY_HOME_POST_PLAY
     * from the stored context, and the call returns at once.
     */
    override fun showUpgradeMembership() {
        MenuActivity.startMenuSettingsActivity(
            context,
            MenuSettingType.DISCOVERY_HOME_POST_PLAY,
            true,
            NetflixActivitySessionKeyGenerator.generate("showUpgradeMembership")
        )
    }

    override fun startAchievementNotifications() {
        // If the platform property, its services or its achievement source is null, the method
        // returns without creating anything. The field stays null, so a later call can try again.
        val achievementSource =
            NetflixPlatformProvider.netflixPlatformProperty?.platformServices?.achievementSource ?: return
        if (achievementNotifications == null) {
            achievementNotifications =
                AchievementNotifications(
                    achievementSource,
                    NetflixPlatformProvider.gamePlaySessionId,
                    context
                )
        } else {
            // A repeat call after a successful start leaves the existing handler in place.
            Log.i(TAG, "achievementNotifications already started, ignore request")
        }
    }

    companion object {
        /**
         * Shared tag for every log line this class writes.
         */
        private const val TAG = "sdkUiImpl"
    }
}
