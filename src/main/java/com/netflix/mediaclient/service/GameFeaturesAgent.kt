package com.netflix.mediaclient.service

import com.netflix.games.discovery.uiInfra.api.DiscoveryUiAgent
import com.netflix.games.features.FeatureGate
import com.netflix.games.network.NetworkMonitor
import com.netflix.games.progression.achievements.AchievementUiAgentImpl
import com.netflix.games.progression.achievements.db.AchievementDbManager
import com.netflix.games.progression.achievements.metrics.AchievementMetricsImpl
import com.netflix.games.progression.achievements.repository.AchievementRepository
import com.netflix.games.progression.achievements.repository.AchievementRepositoryImpl
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.metrics.MetricsAgent
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.mediaclient.service.config.SocialUiConfigRepository
import com.netflix.games.social.ui.agent.SocialUiAgentImpl
import com.netflix.games.social.ui.SocialUiAgent
import com.netflix.games.social.notification.SocialNotificationRequest
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.impl.QueryInputProvider
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The agent of the game features, registered as "GameFeaturesAgent" (the members its callers use).
 * It holds the achievements' storage: the local database and the server requests, which send
 * through the SDK's GraphQL client.
 */
class GameFeaturesAgent(platformClientContext: PlatformClientContext) : ServiceAgent(platformClientContext, emptyList()) {
    /** The achievements' local database ([dao]) and server requests ([localDataSource]). */
    class AchievementStorage(private val dao: AchievementDbManager, private val localDataSource: AchievementRepository) {
        fun dao(): AchievementDbManager = dao

        fun localDataSource(): AchievementRepository = localDataSource
    }

    /** Made on first use, once the platform's GraphQL client is up. */
    private val achievementStorage by lazy {
        AchievementStorage(
            AchievementDbManager(context),
            AchievementRepositoryImpl(AchievementMetricsImpl()).apply { setClient(graphQlClient) },
        )
    }

    /**
     * The achievements UI agent's syncs and refreshes (a sign-in starts one at the login and one at the profile pick):
     * none runs while this job has no child.
     */
    internal val achievementWork = SupervisorJob()

    /** The achievements UI agent over this storage's database; it starts once the user agent is up. */
    private val achievementUiAgent by lazy {
        AchievementUiAgentImpl(context, NetworkMonitor(context), achievementStorage.dao(),
            coroutineContext = Dispatchers.IO + achievementWork + CoroutineName("AchievementUiAgentImpl"))
    }

    /** Social is on while the config entitles the player to it (its SOCIAL entitlement). */
    private val socialConfig = object : FeatureGate {
        override fun isEnabled(): Boolean = serviceRegistry.findAgent(ConfigAgent::class.java)?.socialEnabled() == true
    }

    /** The social agent: the social lists, NRTS topics, notifications and the social web client's config. */
    private val socialUiAgent by lazy { SocialUiAgentImpl(context, socialConfig, configRepository = SocialUiConfigRepository(context)) }

    /** Achievements are on once this agent is up. */
    private val achievementsConfig = object : FeatureGate {
        override fun isEnabled(): Boolean = isInitSucceeded()
    }

    override fun getAgentName(): String = "GameFeaturesAgent"

    override fun doInit() {
        onInitComplete(CommonStatus.OK)
        // The achievements UI agent syncs through the network agent's GraphQL client, so it starts once both the user
        // agent and the network agent are up, whichever comes up first.
        whenReady(serviceRegistry.findAgent(UserAgent::class.java)) { user ->
            whenReady(serviceRegistry.findAgent(MetricsAgent::class.java)) { achievementUiAgent.doInit(user as UserAgent) }
            // The social agent starts once the config and network agents are up as well: it reads the player, the
            // config's social entitlement and experience, and sends through the network agent's GraphQL client.
            whenReady(serviceRegistry.findAgent(ConfigAgent::class.java)) { config ->
                whenReady(serviceRegistry.findAgent(MetricsAgent::class.java)) { startSocial(user as UserAgent, config as ConfigAgent) }
            }
        }
    }

    /** Starts the social agent, hands the panels their config and queues the social notifications. */
    private fun startSocial(user: UserAgent, config: ConfigAgent) {
        socialUiAgent.doInit("onInit", user, config.socialEnabled(), config.socialExperience(), config)
        socialUiAgent.initConfig(socialUiAgent)
        if (!config.socialEnabled()) return
        // The notifications are the signed-in player's: a request is queued for each player whose profile is selected.
        val queued = mutableSetOf<String>()
        fun queueNotifications() = user.getCurrentPlayerId()?.takeIf(queued::add)?.let {
            NetflixPlatformProvider.netflixPlatformProperty?.sdkNotificationManager?.enqueue(SocialNotificationRequest(socialUiAgent))
        }
        queueNotifications()
        user.addListener(object : UserStatusListener {
            override fun onProfileChange(changed: Boolean) {
                queueNotifications()
            }
        })
    }

    private fun whenReady(agent: Agent?, then: (Agent) -> Unit) = agent?.addAgentReadyListener(object : AgentReadyListener<Agent> {
        override fun onReady(agent: Agent) = then(agent)

        override fun onFailed() {}
    })

    /** The social agent (the game's social service and the social screens reach the social data through it). */
    internal fun socialUiAgent(): SocialUiAgentImpl = socialUiAgent

    /** The social agent as the social repository reads it (SocialRepoFactory). */
    fun getSocialDataSource(): SocialUiAgent = socialUiAgent

    fun achievementStorage(): AchievementStorage = achievementStorage

    fun achievementsConfig(): FeatureGate = achievementsConfig

    /** The discovery UI's requests (the welcome screen's kids billboard), sent through the SDK's GraphQL client. */
    fun discoveryUiAgent(): DiscoveryUiAgent = DiscoveryUiAgent(graphQlClient, QueryInputProvider(context.resources.displayMetrics))

    /** The player identity agent (an AutoHandleAgent): none in the build, see AutoHandleAgent. */
    fun getPlayerIdentityAgent(): Any? = null
}
