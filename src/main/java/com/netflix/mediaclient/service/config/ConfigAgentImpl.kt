package com.netflix.mediaclient.service.config

import com.apollographql.apollo3.api.Optional
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.ServiceAgent
import com.netflix.mediaclient.service.metrics.MetricsAgent
import com.netflix.mediaclient.service.user.ProfileGateChecker
import com.netflix.mediaclient.service.user.UserMembershipStateHelper
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardOption
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixTraceStatus
import com.netflix.nfgsdk.internal.graphql.data.type.PlatformErrorReporter
import com.netflix.nfgsdk.internal.graphql.data.type.SummarizeCloudSaveDB
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The SDK's configuration agent, registered as "ConfigAgent". It answers from the runtime config that
 * [ConfigStore] keeps: the config stored by the last start (or the defaults) is in force from the first
 * call on. At init, once the MetricsAgent's GraphQL client is up, it fetches the config with the
 * NgpSdkConfig query, stores it and refreshes the post-init fields ([ConfigStore.refreshAfterInit]); the
 * rest (the SSO, shared-logout and device-id flags among them) take the fetched values at the next start.
 * A failed fetch leaves the stored config in force. [refresh] fetches again on a trigger and takes what
 * [ConfigStore.syncFromStorage] takes. As the access service's [UserMembershipStateHelper], it answers from the
 * config's home experience whether the discovery screens take the place of the offline menu.
 */
class ConfigAgentImpl(platformClientContext: PlatformClientContext) :
    ServiceAgent(platformClientContext, listOf("MetricsAgent")), ConfigAgent, PlatformConfigRepository,
    UserMembershipStateHelper {
    private val configStore = ConfigStore(context)

    /** The profile gate and the menu are not asked for by any field of the config: neither shows for it. */
    private val profileGateConfig = object : ProfileGateChecker {
        override fun shouldShowProfileGate(): Boolean = false

        override fun shouldShowMenu(): Boolean = false
    }

    override fun getAgentName(): String = "ConfigAgent"

    /** No field of the config asks for a collector of a screen's interaction metrics: none. */
    override fun addMetricsCollector(): ServiceConfig.MetricsCollector? = null

    override fun doInit() {
        configStore.getConfig()
        serviceRegistry.putService(PlatformConfigRepository::class.java, this)
        launch {
            if (awaitGraphQlClient()) {
                fetchConfig()?.let {
                    configStore.storeConfig(it)
                    configStore.refreshAfterInit()
                }
            }
            onInitComplete(CommonStatus.OK)
        }
    }

    override suspend fun refresh(trigger: ConfigTrigger) {
        Log.d(TAG, "refresh ${trigger.value}")
        fetchConfig()?.let {
            configStore.storeConfig(it)
            configStore.syncFromStorage()
        }
    }

    /** True once the MetricsAgent that owns the GraphQL client is up; false when it failed or is not registered. */
    private suspend fun awaitGraphQlClient(): Boolean {
        if (serviceRegistry.findAgent(MetricsAgent::class.java) == null) return false
        return suspendCancellableCoroutine { continuation ->
            serviceRegistry.addReadyListener(MetricsAgent::class.java, object : AgentReadyListener<MetricsAgent> {
                override fun onReady(agent: MetricsAgent) = continuation.resume(true)

                override fun onFailed() = continuation.resume(false)
            })
        }
    }

    /** The server's config for this SDK version, or null (logged) when the fetch fails. */
    private suspend fun fetchConfig(): NgpSdkConfigQuery.SdkConfig? = try {
        graphQlClient.query(NgpSdkConfigQuery(LeaderboardOption(sdkVersion = Optional.present(SDK_VERSION))))
            .dataAssertNoErrors.ngpSdkConfig
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ConfigStore.logError("fetchConfig failed", e)
        null
    }

    private fun isEntitled(namespace: PlatformErrorReporter): Boolean =
        configStore.getConfig().ngpFeatureEntitlements?.entitlements
            ?.any { it.namespace == namespace && it.enabled == true } ?: false

    /** The shared device id is skipped when the config turns the device-id token off. */
    override fun skipSharedDeviceId(): Boolean =
        configStore.getConfig().androidSdkConfig?.isDeviceIdTokenDisabled ?: false

    /** The config's QoE sampling percentages, if the config holds them. */
    fun qoeSampling(): NgpSdkConfigQuery.SamplingConfig? = configStore.getConfig().appQoeConfig

    override fun isSsoDisabled(): Boolean = configStore.getConfig().androidSdkConfig?.isSsoDisabled ?: false

    override fun isSharedLogoutDisabled(): Boolean =
        configStore.getConfig().androidSdkConfig?.isSharedLogoutDisabled ?: false

    override fun getProfileGateConfig(): ProfileGateChecker = profileGateConfig

    /** Locations the SDK does not know are left out; without a maximum, the first refused year closes the gate. */
    override fun getPlayerGateConfig(): PlayerGateConfig? = configStore.getConfig().ngpPlayerGateConfig?.let {
        PlayerGateConfig(it.gateLocations.orEmpty().mapNotNull(PlayerGateLocation::fromUserInput), it.maximumGateFailures ?: 0, PlayerAgeGate(it.playerAgeGate))
    }

    /** No field of the config holds the game's trial: NONE, the status the callers take without one. */
    override fun getGameTrialStatus(): NGP_GameTrialStatus = NGP_GameTrialStatus.NONE

    /** No field of the config holds it: true, as the callers take it without a config agent. */
    override fun hasPlayedGame(): Boolean = true

    override fun oauth2LoginEnabled(): Boolean = isEntitled(PlatformErrorReporter.OAUTH_LOGIN)

    override fun guestModeEnabled(): Boolean = isEntitled(PlatformErrorReporter.GUEST)

    override fun socialEnabled(): Boolean = isEntitled(PlatformErrorReporter.SOCIAL)

    override fun socialExperience(): SummarizeCloudSaveDB =
        configStore.getConfig().ngpSocialExperience ?: SummarizeCloudSaveDB.NONE

    /** The discovery home shows where the config's home experience is DISCOVERY_HOME (its default is OFFLINE_MENU). */
    override fun isDiscoveryHomeEnabled(): Boolean =
        configStore.getConfig().ngpHomeExperience == NetflixTraceStatus.DISCOVERY_HOME

    /** The discovery profile gate is the discovery home's gate: no other field of the config names it. */
    override fun isDiscoveryProfileGateEnabled(): Boolean = isDiscoveryHomeEnabled()

    override suspend fun fetchGameDetails(): NgpCurrentPlatformGameQuery.Game? = try {
        graphQlClient.query(NgpCurrentPlatformGameQuery()).dataAssertNoErrors.game?.game
    } catch (e: Exception) {
        ConfigStore.logError("fetchGameDetails failed", e)
        null
    }

    companion object {
        private const val TAG = "nf_config_runtime"

        /** The SDK version the config is asked for (the version the SDK logs at start). */
        const val SDK_VERSION = "1.7.0"
    }
}
