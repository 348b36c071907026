/*
 * The contract for starting the SDK's screens. The complete…Flow functions suspend, so callers run
 * them in a coroutine. The other functions return without suspending.
 */
package com.netflix.mediaclient.ui.api

import android.app.Activity
import com.netflix.games.NetflixResult
import com.netflix.games.player.access.Location
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.nfgsdk.internal.sdknotification.api.GameMenuButtonInfoProvider

/** The SDK's screens, as SdkUiImpl starts them for the access service, the achievements and the game. */
interface SdkUiApi {
    fun clearAndResetAllNetflixMenus()

    suspend fun completeCheckPlayerAccessErrorFlow(status: Status?)

    suspend fun completeErrorActivityForStatusFlow(status: Status?)

    suspend fun completeLoginPasswordUIFlow()

    suspend fun completeNpgCheckAccessUnknownActionFlow(status: Status)

    suspend fun completeOnAppUpdateRequiredFlow()

    suspend fun completeOnGameLimitExceededFlow(status: Status)

    suspend fun completeOnOfflineTokenExpiredFlow(status: Status)

    suspend fun completeOnSdkInitFailedFlow(status: Status)

    suspend fun completeShowAchievementsPanelFlow()

    /**
     * The activity may be null here, unlike hideNetflixMenuButton and showNetflixMenuButton, which
     * require one.
     */
    suspend fun completeShowHomeMenuFlow(activity: Activity?, type: MenuSettingType)

    suspend fun completeShowProfileGateFlow(reason: ProfileGateReason)

    /**
     * Not suspending, so it can be called outside a coroutine.
     */
    fun getGamesMenuButtonInfoProvider(): GameMenuButtonInfoProvider

    /**
     * Returns its outcome as a NetflixResult instead of Unit.
     */
    fun hideNetflixMenuButton(activity: Activity): NetflixResult<Unit>

    fun showBlockPlayerPanel(playerId: String)

    fun showInviteSharePanel(linkToShare: String)

    /**
     * Takes the user agent as nullable, so the button can be requested before a user agent is at
     * hand.
     */
    fun showNetflixMenuButton(userAgent: UserAgent?, activity: Activity, location: Location): NetflixResult<Unit>

    fun showReportPlayerPanel(playerId: String)

    fun showSocialPlayerPanel(playerId: String)

    fun showUpgradeMembership()

    fun startAchievementNotifications()
}
