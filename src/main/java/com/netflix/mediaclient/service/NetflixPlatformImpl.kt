package com.netflix.mediaclient.service

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.config.ConfigAgentImpl
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.deviceauth.drm.ErrorReporter
import com.netflix.mediaclient.service.logging.LoggingAgent
import com.netflix.mediaclient.service.msl.MslStandInAgent
import com.netflix.mediaclient.service.user.GameUserManagerImpl
import com.netflix.mediaclient.service.user.UserAgentImpl
import com.netflix.mediaclient.service.websocket.WebSocketAgent
import com.netflix.mediaclient.service.nrts.agent.NrtsAgentImpl
import com.netflix.mediaclient.service.metrics.MetricsAgent
import com.netflix.games.storage.blobs.BlobStoreApi
import com.netflix.games.d.SessionController
import com.netflix.games.internal.commands.AccessCommands
import com.netflix.games.internal.commands.BlobStoreCommands
import com.netflix.games.internal.e.HeadlessCommands
import com.netflix.mediaclient.service.logging.crash.CrashReporter
import androidx.core.content.ContextCompat
import com.netflix.games.player.access.AccessApi
import com.netflix.games.player.access.AccessClientImpl
import com.netflix.games.player.access.AccessServiceImpl
import com.netflix.games.player.profiles.CurrentProfileStore
import com.netflix.games.player.profiles.ProfileServiceImpl
import com.netflix.games.player.profiles.ProfilesApi
import com.netflix.games.player.profiles.createMetrics as ProfilesClientImpl
import com.netflix.mediaclient.util.copyArrayInto
import com.netflix.games.uiflow.UiFlow
import com.netflix.games.social.SocialApi
import com.netflix.games.social.SocialApiImpl
import com.netflix.games.social.SocialServiceImpl
import com.netflix.games.social.metrics.SocialMetricsLogger
import com.netflix.games.messaging.client.NotificationsClientFactory
import com.netflix.games.messaging.notifications.NotificationsApi
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.games.cl.DefaultClLogger
import com.netflix.games.network.NetworkMonitor
import com.netflix.games.progression.achievements.AchievementService
import com.netflix.games.progression.achievements.AchievementServiceImpl
import com.netflix.mediaclient.ui.impl.SdkUICLImpl
import com.netflix.mediaclient.ui.impl.SdkUiImpl
import com.netflix.mediaclient.util.DebugUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveBlobStore
import com.netflix.nfgsdk.internal.leaderboard.LeaderboardApi
import com.netflix.nfgsdk.internal.qoe.api.QoeManager
import com.netflix.nfgsdk.internal.qoe.api.QoeSamplingConfig
import com.netflix.nfgsdk.internal.qoe.impl.QoeClManager
import com.netflix.nfgsdk.internal.sdknotification.SdkNotificationManager
import com.netflix.nfgsdk.internal.session.GameSession
import com.netflix.nfgsdk.internal.gameplay.automation.GamePlayEventReporter
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CompletableDeferred

/**
 * The platform's start: the host's context, the agents, their registry, and each agent's init.
 * [createAgents] builds the agent list; each part of the SDK adds its agent to [defaultAgents]
 * as it comes into the build.
 */
class NetflixPlatformImpl @JvmOverloads constructor(
    context: Context,
    createAgents: (PlatformClientContext) -> List<ServiceAgent> = ::defaultAgents
) : NetflixPlatform, AgentInitializer, SessionController {
    private val platformContext = PlatformClientContext(context.applicationContext)
    /** The host application's context. */
    val applicationContext: Context get() = platformContext.getContext()
    val agents: List<ServiceAgent> = createAgents(platformContext)
    override val agentRegistry: AgentRegistry = AgentRepositoryImpl(platformContext, agents)
    /** Each agent's init status, by agent name, as it arrives. */
    val agentStatuses: MutableMap<String, Status> = ConcurrentHashMap()
    private val initialization = CompletableDeferred<Status>()
    /** The SDK's screens and the game menu button: the UI controller that the access check and the agents open screens through. */
    val sdkUi = SdkUiImpl(platformContext, SdkUICLImpl).also(platformContext::setUiController)
    /** The queue of in-game notifications, shown over the host's resumed activity. */
    val sdkNotificationManager = SdkNotificationManager(platformContext.getContext(), agentRegistry.getActivityTracker(), sdkUi.getGamesMenuButtonInfoProvider())
    /** Cloud save as the game calls it, made on first use; its calls wait for the agents' init. */
    val blobStoreApi: BlobStoreApi by lazy { CloudSaveBlobStore.create(platformContext, this) }
    /** Achievements as the game calls them, made on first use; their calls wait for the agents' init. */
    val achievementService: AchievementService by lazy {
        AchievementServiceImpl(this, NetworkMonitor(platformContext.getContext()), DefaultClLogger())
    }
    /** The game's play session of this start, which the access service and the requests carry. */
    private val gameSession = GameSession(UUID.randomUUID().toString())
    /** The gameplay start, stop and heartbeat events of the play session, kept for test automation (debug builds). */
    internal val gamePlayEventReporter = GamePlayEventReporter(platformContext.getContext())
    /**
     * Player access as the game calls it (the game's AccessApi over the access service), made on first use from
     * the registered user agent and config agent; the service's first check runs at once and waits for the
     * agents' init.
     */
    val accessApi: AccessApi by lazy {
        val access = AccessServiceImpl(this, platformContext, checkNotNull(agentRegistry.findAgent(UserAgent::class.java)),
            checkNotNull(agentRegistry.findAgent(ConfigAgentImpl::class.java)), DefaultClLogger(),
            object : UiFlow {})
        AccessClientImpl(access, this)
    }
    /** The player profiles as the game calls them (the profiles client over the profile service), made on first use from the registered user agent. */
    val profilesApi: ProfilesApi by lazy {
        val userAgent = checkNotNull(agentRegistry.findAgent(UserAgent::class.java))
        ProfilesClientImpl(CurrentProfileStore(userAgent), ProfileServiceImpl(userAgent, copyArrayInto(platformContext.getContext())), DefaultClLogger())
    }
    /**
     * Social as the game calls it (the game's SocialApi over the social service), made on first use from the
     * registered user agent and the social agent that GameFeaturesAgent holds; its calls log to the client log.
     */
    val socialApi: SocialApi by lazy {
        val socialAgent = checkNotNull(agentRegistry.findAgent(GameFeaturesAgent::class.java)).socialUiAgent()
        SocialApiImpl(SocialServiceImpl(platformContext.getContext(), checkNotNull(agentRegistry.findAgent(UserAgent::class.java)),
            socialAgent, SocialMetricsLogger(NetworkMonitor(platformContext.getContext())), DefaultClLogger()), DefaultClLogger())
    }
    /** Push notifications as the game calls them, made on first use; the token's registration waits for the MSL agent. */
    val notificationsApi: NotificationsApi by lazy { NotificationsClientFactory.create(platformContext.getContext(), agentRegistry) }
    /** Leaderboards as the game reads them; their calls wait for the agents' init. */
    val leaderboardApi: LeaderboardApi by lazy { LeaderboardApi(this, gameSession.sessionId) }
    /** The QoE manager, made once every agent has reported. */
    @Volatile
    var qoeManager: QoeManager? = null
        private set
    /** What the SDK's UI reads from the platform (the achievements that its screen and notifications show). */
    val platformServices = PlatformServices(this)

    /** Makes this the platform that NetflixPlatformProvider hands out and starts every agent's init. */
    fun start(): NetflixPlatformImpl {
        val appInfo = platformContext.getContext().applicationInfo
        DebugUtils.debuggable = appInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        gamePlayEventReporter.loadLogFlag()
        NetflixPlatformProvider.netflixPlatformProperty = this
        NetflixPlatformProvider.gamePlaySessionId = gameSession.sessionId
        agentRegistry.putService(GameSession::class.java, gameSession)
        agents.forEach { it.serviceRegistry = agentRegistry }
        // The SDK's test commands, each for the broadcasts of its filters, which the test tools send from outside.
        listOf(BlobStoreCommands, AccessCommands, HeadlessCommands).forEach { command ->
            command.filters().forEach { ContextCompat.registerReceiver(platformContext.getContext(), command, it, ContextCompat.RECEIVER_EXPORTED) }
        }
        // A crash is stored as the game's termination, then goes on to the process's handler (Android always has one).
        val crashReporter = CrashReporter(platformContext.getContext(), agentRegistry.getForegroundMonitor())
        Thread.getDefaultUncaughtExceptionHandler()?.let { previous -> Thread.setDefaultUncaughtExceptionHandler { thread, e -> crashReporter.saveUncaughtException(thread, e, previous) } }
        if (agents.isEmpty()) initialization.complete(CommonStatus.OK)
        // An agent starts once the agents it depends on have reported; a dependency that no agent of the list
        // answers counts as reported.
        val names = agents.map { it.getAgentName() }.toSet()
        agents.forEach { agent ->
            val absent = agent.getDependencies().filter { it !in names }
            val ready = absent.map(agent::onDependencyInitialized).lastOrNull()
            if (ready ?: agent.getDependencies().isEmpty()) agent.initialize(this)
        }
        return this
    }

    override fun onAgentInitialized(agent: Agent, status: Status) {
        val name = agent.getAgentName()
        Log.i(TAG, "Agent $name initialized: $status")
        agentStatuses[name] = status
        agents.filter { name in it.getDependencies() }.forEach { if (it.onDependencyInitialized(name)) it.initialize(this) }
        if (agents.all { agentStatuses.containsKey(it.getAgentName()) }) {
            val status = agentStatuses.values.firstOrNull { it.isError() } ?: CommonStatus.OK
            if (initialization.complete(status)) {
                // QoE samples its parts by the config in force (the config agent's).
                qoeManager = QoeClManager(platformContext.getContext(), this,
                    QoeSamplingConfig(agentRegistry.findAgent(ConfigAgentImpl::class.java)?.qoeSampling()))
                StatusReporter.reportSdkInit(platformContext.getContext(), status)
            }
        }
    }

    override fun isInitialized(): Boolean = initialization.isCompleted

    override suspend fun awaitInitialization(): Status = initialization.await()

    companion object {
        private const val TAG = "nf_platform"

        /** The agents of the parts in the build. */
        @JvmStatic
        fun defaultAgents(context: PlatformClientContext): List<ServiceAgent> {
            val config = ConfigAgentImpl(context)
            val userAgent = UserAgentImpl(context, listOf("DeviceAuthAgent", "MSLAgent"))
            return listOf(MetricsAgent(context), config, DeviceAuthAgent(context, emptyList(), ErrorReporter()), GameFeaturesAgent(context), MslStandInAgent(context),
                LoggingAgent(context), userAgent, GameUserManagerImpl(context, listOf("UserAgent", "ConfigAgent"), userAgent, config),
                WebSocketAgent(context), NrtsAgentImpl(context))
        }
    }
}
