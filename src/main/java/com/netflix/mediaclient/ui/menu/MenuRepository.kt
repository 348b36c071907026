/*
 * Declares the in-game menu's data access. Suspend members, which cover profiles, selection,
 * logout, account upgrade and auto-login, must be called from a coroutine. Plain members return at
 * once, and some of them need a Context.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Context
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.api.ProfilesResult
import com.netflix.nfgsdk.internal.graphql.data.NgpAccountUpgradeMutation
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import com.netflix.nfgsdk.internal.network.autologin.CreateAutoLoginTokenRequest

/** What the menu screen reads and does through the platform's agents ([MenuSettingsRepository]). */
interface MenuRepository {
    fun clear()

    suspend fun getEsn(): String

    suspend fun getCurrentGameTitle(): String?

    suspend fun getLocalizedNetflixGamelogo(): String?

    fun getGameAppVersion(context: Context): String

    fun getGameAppBuildVersion(context: Context): String

    fun getNgpUserVersion(): String

    fun hasPlayedGame(): Boolean

    suspend fun getProfilesList(): ProfilesResult

    fun getMessagingOnboardingInfo(context: Context): String

    suspend fun refreshProfiles(): Status

    /**
     * Both the profile GUID and the PIN are nullable, so a selection may be made without either.
     */
    suspend fun selectProfile(profileGuid: String?, pin: String?): UserAgent.ProfileSelectionResult

    suspend fun logout(): Status

    suspend fun fetchAccountUpgradeConfig(): FetchAccountUpgradeConfigResult

    suspend fun createAutoLoginToken(): CreateAutoLoginTokenRequest.TokenResult

    /**
     * Carries the call's status together with the game's trial status. The mutation data is
     * nullable, so a caller checks it before reading it.
     */
    data class FetchAccountUpgradeConfigResult(
        val status: Status,
        val gameTrialStatus: NGP_GameTrialStatus,
        val response: NgpAccountUpgradeMutation.Data?,
    )
}
