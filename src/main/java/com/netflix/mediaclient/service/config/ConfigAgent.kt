package com.netflix.mediaclient.service.config

import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.user.ProfileGateChecker
import com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import com.netflix.nfgsdk.internal.graphql.data.type.SummarizeCloudSaveDB

/**
 * The SDK's configuration agent ("ConfigAgent"), as device auth and the user agent read it; [ConfigAgentImpl]
 * implements it over the SDK runtime config.
 */
interface ConfigAgent : Agent, ServiceConfig {
    fun skipSharedDeviceId(): Boolean

    fun isSsoDisabled(): Boolean

    fun isSharedLogoutDisabled(): Boolean

    fun getProfileGateConfig(): ProfileGateChecker

    /** The player gate the config asks for (where it shows, the failed years it allows, the age limits), or null. */
    fun getPlayerGateConfig(): PlayerGateConfig?

    fun getGameTrialStatus(): NGP_GameTrialStatus

    fun hasPlayedGame(): Boolean

    fun oauth2LoginEnabled(): Boolean

    fun guestModeEnabled(): Boolean

    fun socialEnabled(): Boolean

    /** The social UI the config asks for (NGPSocialExperience: NONE, NATIVE or WEBVIEW). */
    fun socialExperience(): SummarizeCloudSaveDB

    /** The game this SDK runs in, as the server knows it (title, artwork), or null when it cannot be read. */
    suspend fun fetchGameDetails(): NgpCurrentPlatformGameQuery.Game?
}
