/*
 * Runs the social features for the current player and connects them to a web bridge and an NRTS
 * connection status. doInit stores the user agent, service config and UI mode, registers a user
 * status listener, and starts a background refresh, a presence fetch and an entry reload; in
 * WEBVIEW mode it also obtains and loads the bridge. Public fetch, send and remove calls first
 * wait in withUserAgent for a ready agent. They then either run a use case over the shared
 * database manager and network client, or call the GraphQL client and let handleOperationResult
 * refresh the player and reload stored entries. The class is its own coroutine scope on ioContext,
 * and the calls that need a player return an error, an empty value or nothing until doInit has set
 * a user agent.
 */
package com.netflix.games.social.ui.agent

import android.content.Context
import com.netflix.games.NetflixResult
import com.netflix.games.core.GamesEnvironment
import com.netflix.games.social.SocialAgent
import com.netflix.games.social.SocialEntriesLogger
import com.netflix.games.social.SocialEventHandler
import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialDbServiceApi
import com.netflix.games.social.db.SocialPlayerEntry
import com.netflix.games.social.network.ReportPlayerRequest
import com.netflix.games.social.network.StatefulSocialNetwork as SocialNetworkClient
import com.netflix.games.social.network.SocialNetworkImpl as SocialNetworkClientImpl
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.notification.SocialNotificationData as SocialNotification
import com.netflix.games.social.settings.SocialUiSettings
import com.netflix.games.social.tracking.SocialEntriesListener
import com.netflix.games.social.tracking.SocialEntriesTracker
import com.netflix.games.social.ui.SocialUiAgent
import com.netflix.nfgsdk.internal.graphql.data.type.SummarizeCloudSaveDB as SocialUiMode
import com.netflix.games.social.ui.bridge.SocialBridge
import com.netflix.games.social.ui.bridge.LoadState as SocialBridgeStatus
import com.netflix.games.social.ui.bridge.SocialWebViewBridge
import com.netflix.games.social.ui.models.PlayerReport
import com.netflix.games.social.ui.models.SocialUpdate as SocialOperationRequest
import com.netflix.games.social.ui.models.SocialProfile as SocialPlayer
import com.netflix.games.social.ui.webview.SocialWebView as SocialWebClient
import com.netflix.games.social.ui.webclient.SocialWebClientConfig
import com.netflix.games.social.usecase.BlockedPlayersUseCase
import com.netflix.games.social.usecase.FriendsUseCase
import com.netflix.games.social.usecase.IncomingRequestsUseCase
import com.netflix.games.social.usecase.NotificationSyncUseCase
import com.netflix.games.social.usecase.OutgoingRequestsUseCase
import com.netflix.games.social.usecase.PlayerProfileUseCase
import com.netflix.games.social.usecase.PlayerRefreshUseCase
import com.netflix.games.social.usecase.RecentPlayersUseCase
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.AgentReadiness
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.ServiceConfig
import com.netflix.mediaclient.service.config.SocialUiConfigRepository
import com.netflix.mediaclient.service.nrts.agent.ConnectionStatus
import com.netflix.mediaclient.service.nrts.agent.NrtsAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.cloudsave.storage.CloudSaveStorage
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.type.Event
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Connects the social web UI to the platform: sets up and configures the web client,
 * follows the NRTS connection status and reports players.
 */
internal class SocialUiAgentImpl(
    private val context: Context,
    private val environment: GamesEnvironment,
    private val ioContext: CoroutineContext = Dispatchers.IO,
    private val mainContext: CoroutineContext = Dispatchers.Main,
    private val configRepository: SocialUiConfigRepository? = null,
) : SocialAgent, SocialSessionCallback, SocialUiAgent, CoroutineScope {
    /**
     * Registered with the user agent at most once; doInit registers only while this is null, so it
     * never adds a second listener.
     */
    private var userStatusListener: UserStatusListener? = null
    /**
     * Job that collects the bridge status flow, kept so that observeBridgeStatus can cancel the
     * previous collector before starting a new one.
     */
    private var bridgeStatusJob: Job? = null
    /**
     * Set to true by the listener on profile activation and to false on logout.
     */
    private var profileActivated = false
    /**
     * Created in doInit only when social is enabled; the status listener calls it and is
     * registered after it is assigned.
     */
    private lateinit var sessionHandler: SocialSessionHandler
    /**
     * Null until the first doInit; getUiMode then reports NONE.
     */
    private var selectedUiMode: SocialUiMode? = null
    private var socialEnabled = false
    private var serviceConfig: ServiceConfig? = null
    /**
     * Last presence read from the settings or successfully written by updatePresence; getPresence
     * returns it without any network call.
     */
    private var cachedPresence: Event? = null
    /**
     * True only while the last bridge status was READY_FOR_INIT; ERROR and NONE reset it.
     */
    private var bridgeReadyForInit = false
    /**
     * Guards the one-time setup in doInit. It is set only by an enabled init, so a disabled init
     * still lets a later enabled one run the setup.
     */
    private var initDone = false
    /**
     * Assigned from a MainScope coroutine in doInit, in WEBVIEW mode only; the status collector
     * and setupSocialWebView read it.
     */
    private lateinit var socialBridge: SocialBridge
    private var userAgent: UserAgent? = null

    /**
     * Gets loaded entries from reloadEntries and is also handed to the event dispatcher, so
     * database events and reloads reach the same tracker.
     */
    private val entriesTracker: SocialEntriesListener = SocialEntriesTracker(environment)
    private val eventDispatcher = SocialEventDispatcher(entriesTracker, this)
    /**
     * One database manager shared by every use case, by the operation handlers and by
     * getSocialDbService callers; it reports changes through the event dispatcher.
     */
    private val socialDatabaseManager = SocialDatabaseManager(context, eventDispatcher)
    private val sessionBridge: SocialSessionBridge = DefaultSocialSessionBridge(context)

    /**
     * Reacts to bridge load states. READY_FOR_INIT starts bridge initialization with the user
     * agent and service config that doInit stored; LOADING and READY change nothing.
     */
    private val bridgeStatusCollector = FlowCollector<SocialBridgeStatus> { status ->
        Log.d("nf_socialUiAgentImpl", "socialBridgeStatus: $status")
        when (status) {
            SocialBridgeStatus.READY_FOR_INIT -> {
                bridgeReadyForInit = true
                // Runs in a new coroutine on ioContext, apart from the coroutine that collects the
                // statuses.
                launch { socialBridge.initialize(userAgent, serviceConfig) }
            }
            SocialBridgeStatus.ERROR -> {
                bridgeReadyForInit = false
            }
            SocialBridgeStatus.NONE -> {
                bridgeReadyForInit = false
            }
            SocialBridgeStatus.LOADING, SocialBridgeStatus.READY -> {
            }
        }
    }

    private val networkClient: SocialNetworkClient = SocialNetworkClientImpl()
    /**
     * Reason strings handed to sessionHandler.onSessionEvent; profileChangeReason is also passed
     * to refreshSocial by the listener.
     */
    private val profileChangeReason = "onProfileChange"
    private val initReason = "onInit"
    /**
     * Held for the whole of refreshSocial; its isLocked check lets a refresh request that overlaps
     * a running one return early.
     */
    private val refreshMutex = Mutex()

    override val coroutineContext: CoroutineContext
        get() = ioContext

    /**
     * Loads all stored entries of the current player and hands them to the tracker.
     */
    private suspend fun reloadEntries() {
        // Without a user agent, a profile GUID or a player id there is nothing to load, so it
        // returns without notifying the tracker.
        val profileGuid = userAgent?.currentProfileGuid ?: return
        val playerId = userAgent?.currentPlayerId ?: return
        val entries = socialDatabaseManager.getAllEntries(playerId)
        entriesTracker.onEntriesLoaded(profileGuid, entries)
        SocialEntriesLogger.logEntries(entries, playerId, "socialUiAgentImpl")
    }

    private fun setupSocialWebView() {
        // Only WEBVIEW mode uses the bridge; any other mode does nothing here.
        if (selectedUiMode == SocialUiMode.WEBVIEW) {
            observeBridgeStatus()
            // The load runs on mainContext. The handler only logs a failure, so the failure does
            // not reach whoever called setupSocialWebView.
            launch(
                CoroutineExceptionHandler { _, throwable ->
                    Log.d("nf_socialUiAgentImpl", "social webview setup failed: $throwable")
                } + mainContext,
            ) {
                socialBridge.load(context)
            }
        }
    }

    /**
     * Waits until the user agent is ready and returns the current player id, or null without a user agent.
     */
    private suspend fun awaitCurrentPlayerId(): String? {
        val agent = userAgent ?: return null
        AgentReadiness.awaitReady(agent)
        return agent.currentPlayerId
    }

    private fun observeBridgeStatus() {
        // Cancelling first means a second setup call does not leave two collectors that both start
        // initialization on READY_FOR_INIT.
        bridgeStatusJob?.cancel()
        // Collects on Dispatchers.Default; the launch inside the collector still goes to this
        // scope's ioContext.
        bridgeStatusJob = launch(Dispatchers.Default) {
            socialBridge.status.collect(bridgeStatusCollector)
        }
    }

    /**
     * After a successful operation the player is fetched again; if that fails, the local entry is updated instead.
     * The stored entries are reloaded in every case.
     */
    private suspend fun handleOperationResult(
        result: NetflixResult<SocialOperationResult>,
        playerId: String,
        agent: UserAgent,
        updateEntry: suspend (SocialDatabaseManager, SocialPlayerEntry) -> Unit,
    ): NetflixResult<SocialOperationResult> {
        // Only a result that carries data starts the refresh. An error result goes straight to the
        // reload and is returned unchanged.
        if (result.data != null) {
            val currentPlayerId = agent.currentPlayerId
            if (currentPlayerId != null) {
                // Fetches the affected player again through PlayerRefreshUseCase; the local
                // fallback update below runs only when that fetch reports an error.
                val refreshed = PlayerRefreshUseCase(
                    context,
                    userAgent,
                    socialDatabaseManager,
                    networkClient,
                ).fetch(playerId)
                if (refreshed.error != null) {
                    // The entry is looked up with the current player as owner and the target as
                    // player. With no stored entry, nothing is updated.
                    val entry = socialDatabaseManager.getSocialPlayerEntry(currentPlayerId, playerId)
                    if (entry != null) {
                        // Runs the update on this scope's ioContext, whatever dispatcher the
                        // caller is using.
                        withContext(coroutineContext) {
                            updateEntry(socialDatabaseManager, entry)
                        }
                    }
                }
            }
        }
        // Reloading after every outcome keeps the tracker in step with the database, including
        // after a failed call.
        reloadEntries()
        return result
    }

    /**
     * Shared path for the friend and block operations. The API lambda picks the GraphQL call, and
     * the update lambda picks the database change used as a fallback. For example,
     * sendFriendRequest passes api.sendFriendRequest and db.onFriendRequestSent.
     */
    private suspend fun performSocialOperation(
        playerId: String,
        agent: UserAgent,
        apiCall: suspend (GraphQLClient, String) -> NetflixResult<SocialOperationResult>,
        updateEntry: suspend (SocialDatabaseManager, SocialPlayerEntry) -> Unit,
    ): NetflixResult<SocialOperationResult> {
        val result = apiCall(agent.graphQlClient, playerId)
        return handleOperationResult(result, playerId, agent, updateEntry)
    }

    /**
     * Gate for most public calls: it waits for a ready user agent and returns error -3 when there
     * is no agent or no player id; otherwise it runs the block with the agent. The player id is
     * only checked and is not passed to the block.
     */
    private suspend fun <T> withUserAgent(
        block: suspend (UserAgent) -> NetflixResult<T>,
    ): NetflixResult<T> {
        awaitCurrentPlayerId() ?: return NetflixResult.withError(-3)
        return block(userAgent!!)
    }

    /**
     * Emits the current user agent once, if there is one, and switches to the flow that the block
     * builds, with that flow running upstream on ioContext. Without a user agent the result
     * completes at once and emits nothing. The agent is read when the flow is collected, not when
     * it is built.
     */
    private fun <T> observeForUser(block: (UserAgent) -> Flow<T>): Flow<T> {
        return flow {
            userAgent?.let { emit(it) }
        }.flatMapConcat { agent ->
            block(agent).flowOn(ioContext)
        }
    }

    /**
     * Only waits for a ready agent and forwards the request to the network client; unlike the
     * friend operations, it neither refreshes the player nor reloads entries.
     */
    override suspend fun submitOperation(request: SocialOperationRequest): NetflixResult<SocialOperationResult> {
        return withUserAgent {
            networkClient.submitOperation(request)
        }
    }

    override suspend fun sendFriendRequest(playerId: String): NetflixResult<SocialOperationResult> {
        return withUserAgent { agent ->
            performSocialOperation(
                playerId,
                agent,
                { api, id -> api.sendFriendRequest(id) },
                { db, entry -> db.onFriendRequestSent(entry) },
            )
        }
    }

    override suspend fun fetchIncomingRequests(): NetflixResult<List<SocialPlayer>> {
        return withUserAgent {
            IncomingRequestsUseCase(
                context,
                userAgent,
                socialDatabaseManager,
                networkClient,
                environment,
            ).fetch()
        }
    }

    /**
     * Each call builds a new FriendsUseCase, and its flow is collected on ioContext through
     * observeForUser.
     */
    override fun observeFriends(): Flow<List<SocialPlayer>> {
        return observeForUser {
            FriendsUseCase(
                context,
                userAgent,
                socialDatabaseManager,
                networkClient,
                CloudSaveStorage.getInstance(),
                environment,
            ).observe()
        }
    }

    override fun addEventHandler(handler: SocialEventHandler) {
        eventDispatcher.addHandler(handler)
    }

    fun getUiMode(): SocialUiMode {
        return selectedUiMode ?: SocialUiMode.NONE
    }

    override fun getPresence(): Event? {
        return cachedPresence
    }

    override suspend fun acceptFriendRequest(playerId: String): NetflixResult<SocialOperationResult> {
        return withUserAgent { agent ->
            performSocialOperation(
                playerId,
                agent,
                { api, id -> api.acceptFriendRequest(id) },
                { db, entry -> db.onFriendRequestAccepted(entry) },
            )
        }
    }

    /**
     * Marks the given notifications as notified, then syncs every notification that is still
     * unacknowledged in the database, not only the ones passed in. With no player id it does
     * nothing, and with none left unacknowledged it stops after the local update.
     */
    override suspend fun markNotificationsNotified(notifications: List<SocialNotification>) {
        val playerId = awaitCurrentPlayerId() ?: return
        socialDatabaseManager.setNotified(playerId, notifications)
        val unacknowledged = socialDatabaseManager.getUnacknowledgedNotifications(playerId)
        if (unacknowledged.isEmpty()) {
            Log.d("nf_socialUiAgentImpl", "No unacknowledged notifications found to be synced")
            return
        }
        Log.d(
            "nf_socialUiAgentImpl",
            "Found ${unacknowledged.size} unacknowledged notifications that need to be synced",
        )
        NotificationSyncUseCase(
            socialDatabaseManager,
            networkClient,
        ).sync(unacknowledged)
    }

    /**
     * A missing player and a null database result both give an empty list.
     */
    override suspend fun getNotifications(): List<SocialNotification> {
        val playerId = awaitCurrentPlayerId() ?: return emptyList()
        return socialDatabaseManager.getNotifications(playerId) ?: emptyList()
    }

    /**
     * Always stores the agent, config, mode and enabled flag, even on repeat calls, so the getters
     * reflect the latest init. The setup below runs once: it attaches the session bridge and
     * creates the session handler, obtains the bridge in WEBVIEW mode, and for an activated
     * profile sets the GraphQL client, starts a refresh, signals the session handler and sets up
     * the webview. It then fetches presence, registers the status listener and reloads entries.
     */
    fun doInit(
        reason: String,
        agent: UserAgent,
        enabled: Boolean,
        mode: SocialUiMode,
        config: ServiceConfig,
    ) {
        Log.d("nf_socialUiAgentImpl", "doInit reason: $reason $enabled init already done: $initDone")
        userAgent = agent
        serviceConfig = config
        selectedUiMode = mode
        socialEnabled = enabled
        if (enabled && !initDone) {
            sessionBridge.attach(agent, socialDatabaseManager, this)
            sessionHandler = DefaultSocialSessionHandler(agent, sessionBridge)
            if (SocialUiMode.WEBVIEW == mode) {
                // The bridge singleton is obtained through MainScope, on the main thread, and not
                // on this class's IO scope.
                MainScope().launch {
                    socialBridge = SocialWebViewBridge.getInstance(context.applicationContext)
                }
            }
            // For a profile that is not yet activated, the listener below later sets the client,
            // signals the session handler and refreshes; webview setup happens only on this path.
            if (agent.isCurrentProfileActivated) {
                networkClient.setGraphQlClient(agent.graphQlClient)
                launch { refreshSocial("init") }
                sessionHandler.onSessionEvent(initReason)
                Log.d("nf_socialUiAgentImpl", "current profile activated: setup social webview it'll init singleton webview")
                // setupSocialWebView launches the load on mainContext and the status collector on
                // Default itself, so this launch only sets the thread on which it starts them.
                launch(mainContext) { setupSocialWebView() }
            }
            // The activation check runs when this coroutine starts, not when it is launched, so a
            // profile activated in between also gets its presence fetched.
            launch {
                if (agent.isCurrentProfileActivated) {
                    fetchPresence()
                }
            }
            if (userStatusListener == null) {
                // Sets the client from the agent here whatever the activation state, before the
                // listener is registered.
                networkClient.setGraphQlClient(agent.graphQlClient)
                Log.d("nf_socialUiAgentImpl", "registerForUserStateChanges loggedIn?:${agent.isUserLoggedIn}")
                val listener = object : UserStatusListener {
                    // On activation the client is taken again from the stored user agent, the
                    // session handler gets a profile change event, and a refresh starts with
                    // profileChangeReason.
                    override fun onCurrentProfileActivated(profile: UserProfile?) {
                        profileActivated = true
                        userAgent?.let { networkClient.setGraphQlClient(it.graphQlClient) }
                        sessionHandler.onSessionEvent(profileChangeReason)
                        launch { refreshSocial(profileChangeReason) }
                    }

                    override fun onUserLoggedOut(profile: UserProfile?) {
                        profileActivated = false
                    }

                    /** The user agent announces a selected profile as a profile change: it is the activation. */
                    override fun onProfileChange(changed: Boolean) = onCurrentProfileActivated(userAgent?.currentProfile)
                }
                agent.addListener(listener)
                userStatusListener = listener
            } else {
                Log.d("nf_socialUiAgentImpl", "userAgent state listener already registered, ignore.")
            }
            // The entry reload is launched and not awaited; initDone is set before it, or any
            // other launched step, has finished.
            launch { reloadEntries() }
            initDone = true
        } else {
            Log.d("nf_socialUiAgentImpl", "Social features are disabled")
        }
        Log.d("nf_socialUiAgentImpl", "doInit done")
    }

    override fun isSocialEnabled(): Boolean {
        return socialEnabled
    }

    /**
     * Same call as fetchPlayerProfile and fetchPlayerDetails: each builds a PlayerProfileUseCase
     * and fetches the given player.
     */
    override suspend fun fetchPlayer(playerId: String): NetflixResult<SocialPlayer> {
        return withUserAgent {
            PlayerProfileUseCase(
                context,
                userAgent,
                socialDatabaseManager,
                networkClient,
                environment,
            ).fetch(playerId)
        }
    }

    /**
     * With no player id this does nothing and reports nothing to the caller.
     */
    override suspend fun refreshIncomingRequests() {
        if (awaitCurrentPlayerId() != null) {
            IncomingRequestsUseCase(
                context,
                userAgent,
                socialDatabaseManager,
                networkClient,
                environment,
            ).refresh()
        }
    }

    override fun observeIncomingRequests(): Flow<List<SocialPlayer>> {
        return observeForUser {
            IncomingRequestsUseCase(
                context,
                userAgent,
                socialDatabaseManager,
                networkClient,
                environment,
            ).observe()
        }
    }

    override suspend fun declineFriendRequest(playerId: String): NetflixResult<SocialOperationResult> {
        return withUserAgent { agent ->
            performSocialOperation(
                playerId,
                agent,
                { api, id -> api.declineFriendRequest(id) },
                { db, entry -> db.onFriendRequestDeclined(entry) },
            )
        }
    }

    override suspend fun fetchFriends(): NetflixResult<List<SocialPlayer>> {
        return withUserAgent {
            FriendsUseCase(
                context,
                userAgent,
                socialDatabaseManager,
                networkClient,
                CloudSaveStorage.getInstance(),
                environment,
            ).fetch()
        }
    }

    /**
     * Unlike observeForUser, this reads the player id when called, without waiting for readiness;
     * with no player id it returns an empty flow.
     */
    override fun observeNotifications(): Flow<List<SocialNotification>> {
        val playerId = userAgent?.currentPlayerId ?: return emptyFlow()
        return socialDatabaseManager.getNotificationsFlow(playerId)
    }

    override fun removeEventHandler(handler: SocialEventHandler) {
        eventDispatcher.removeHandler(handler)
    }

    override suspend fun cancelFriendRequest(playerId: String): NetflixResult<SocialOperationResult> {
        return withUserAgent { agent ->
            performSocialOperation(
                playerId,
                agent,
                { api, id -> api.cancelFriendRequest(id) },
                { db, entry -> db.onFriendRequestCancelled(entry) },
            )
        }
    }

    override suspend fun refreshRecentPlayers() {
        if (awaitCurrentPlayerId() != null) {
            RecentPlayersUseCase(
                context,
                userAgent,
                socialDatabaseManager,
                networkClient,
                CloudSaveStorage.getInstance(),
                environment,
            ).refresh()
        }
    }

    override fun getCurrentProfileGuid(): String? {
        return userAgent?.currentProfileGuid
    }

    override suspend fun fetchPlayerProfile(playerId: String): NetflixResult<SocialPlayer> {
        return withUserAgent {
            PlayerProfileUseCase(
                context,
                userAgent,
                socialDatabaseManager,
                networkClient,
                environment,
            ).fetch(playerId)
        }
    }

    override suspend fun fetchOutgoingRequests(): NetflixResult<List<SocialPlayer>> {
        return withUserAgent {
            OutgoingRequestsUseCase(
                userAgent,
                socialDatabaseManager,
                networkClient,
                environment,
            ).fetch()
        }
    }

    override fun observeRecentPlayers(): Flow<List<SocialPlayer>> {
        return observeForUser {
            RecentPlayersUseCase(
                context,
                userAgent,
                socialDatabaseManager,
                networkClient,
                CloudSaveStorage.getInstance(),
                environment,
            ).observe()
        }
    }

    override fun getSocialNetworkClient(): SocialNetworkClient {
        return networkClient
    }

    override suspend fun removeFriend(playerId: String): NetflixResult<SocialOperationResult> {
        return withUserAgent { agent ->
            performSocialOperation(
                playerId,
                agent,
                { api, id -> api.removeFriend(id) },
                { db, entry -> db.onFriendRemoved(entry) },
            )
        }
    }

    /**
     * Reads the social settings and caches the game presence setting when present.
     */
    override suspend fun fetchPresence(): NetflixResult<Event> {
        // Takes the first settings entry whose key is GAME_PRESENCE; null entries are passed over.
        // If that entry has a value, it is cached and returned even when the result also carries
        // an error. Otherwise the result's error is passed on, and with neither a value nor an
        // error the call fails with -1.
        val result = networkClient.fetchSettings()
        result.data
            ?.firstOrNull { it?.key == "GAME_PRESENCE" }
            ?.value
            ?.let {
                cachedPresence = it
                return NetflixResult.withData(it)
            }
        result.error?.let { return NetflixResult.withError(it) }
        return NetflixResult.withError(-1)
    }

    override fun getSocialDbService(): SocialDbServiceApi {
        return socialDatabaseManager
    }

    override suspend fun updatePresence(event: Event): NetflixResult<SocialOperationResult> {
        return withUserAgent {
            // The cache is updated only when the result has no error, so a failed write leaves
            // getPresence returning the previous value.
            networkClient.updatePresence(event).also { result ->
                if (result.error == null) {
                    cachedPresence = event
                }
            }
        }
    }

    override suspend fun blockPlayer(playerId: String): NetflixResult<SocialOperationResult> {
        return withUserAgent { agent ->
            performSocialOperation(
                playerId,
                agent,
                { api, id -> api.blockPlayer(id) },
                { db, entry -> db.onPlayerBlocked(entry) },
            )
        }
    }

    override suspend fun fetchRecentPlayers(): NetflixResult<List<SocialPlayer>> {
        return withUserAgent {
            RecentPlayersUseCase(
                context,
                userAgent,
                socialDatabaseManager,
                networkClient,
                CloudSaveStorage.getInstance(),
                environment,
            ).fetch()
        }
    }

    override suspend fun fetchPlayerDetails(playerId: String): NetflixResult<SocialPlayer> {
        return withUserAgent {
            PlayerProfileUseCase(
                context,
                userAgent,
                socialDatabaseManager,
                networkClient,
                environment,
            ).fetch(playerId)
        }
    }

    suspend fun refreshBlockedPlayers() {
        if (awaitCurrentPlayerId() != null) {
            BlockedPlayersUseCase(
                context,
                userAgent,
                socialDatabaseManager,
                networkClient,
                environment,
            ).refresh()
        }
    }

    override fun observeOutgoingRequests(): Flow<List<SocialPlayer>> {
        return observeForUser {
            OutgoingRequestsUseCase(
                userAgent,
                socialDatabaseManager,
                networkClient,
                environment,
            ).observe()
        }
    }

    /**
     * Refreshes all social lists and prints the database when a player is available.
     * A refresh that is already running makes this call return at once.
     */
    suspend fun refreshSocial(reason: String) {
        // isLocked is only a quick check before withLock. Two calls that both pass it run one
        // after the other instead of both returning.
        if (refreshMutex.isLocked) {
            Log.d("nf_socialUiAgentImpl", "Social already refreshing, ignore. - reason: $reason")
            return
        }
        Log.d("nf_socialUiAgentImpl", "Refresh social - reason $reason")
        refreshMutex.withLock {
            if (awaitCurrentPlayerId() != null) {
                // The four lists refresh in sequence, and each refresh checks for a player id
                // again.
                refreshFriends()
                refreshIncomingRequests()
                refreshRecentPlayers()
                refreshBlockedPlayers()
                // Prints the database only when the agent has a current profile.
                userAgent?.currentProfile?.let { socialDatabaseManager.printDb(it) }
            }
        }
    }

    suspend fun refreshFriends() {
        if (awaitCurrentPlayerId() != null) {
            FriendsUseCase(
                context,
                userAgent,
                socialDatabaseManager,
                networkClient,
                CloudSaveStorage.getInstance(),
                environment,
            ).refresh()
        }
    }

    /**
     * Created on first use; initConfig and setUpSocialWebView both use it, so whichever runs first
     * creates it, on its own thread.
     */
    private val webClient: SocialWebClient by lazy { SocialWebClient.obtain(context) }
    /**
     * Used only after an isInitialized check, so connection events that arrive before it is set
     * skip the reconnect step.
     */
    private lateinit var reconnectHandler: ReconnectHandler
    /**
     * Read by setUpSocialWebView, which skips setup while it is true.
     */
    private var isWebClientReady = false
    /**
     * Last NRTS connection state seen by listenToConnectionStatus.
     */
    private var isConnected = false

    /**
     * Fetches the config on the caller's scope and hands its refresh interval to SocialUiSettings;
     * the interval is null when there is no repository or no config. The web client config takes
     * the long animation duration from Android resources and the gameplay session id. The inner
     * launch is a child of the caller's scope, so cancelling that scope also cancels the apply
     * step.
     */
    fun initConfig(scope: CoroutineScope) {
        scope.launch {
            val config = configRepository?.fetchConfig()
            SocialUiSettings.setRefreshInterval(config?.refreshInterval)
            // The fetch runs on the caller's scope. Only building and applying the web client
            // config switches to mainContext.
            launch(mainContext) {
                val webClientConfig = SocialWebClientConfig(
                    config?.configVersion,
                    config?.webClient?.url,
                    context.resources.getInteger(android.R.integer.config_longAnimTime),
                    emptyList(),
                    NetflixPlatformProvider.gamePlaySessionId
                )
                Log.d(logTag, "initConfig: $webClientConfig")
                webClient.initConfig(webClientConfig)
            }
        }
    }

    /**
     * Only the readiness flag prevents a repeated setup; the setup runs on the caller's scope.
     */
    fun setUpSocialWebView(scope: CoroutineScope) {
        scope.launch {
            Log.d(logTag, "set up social webview")
            if (isWebClientReady) {
                Log.d(logTag, "webClient already ready no need to setup again")
                return@launch
            }
            webClient.setUp()
        }
    }

    /**
     * Looks up the NRTS agent by name in the platform agent registry and collects its connection
     * status for as long as the caller's scope lives.
     */
    fun listenToConnectionStatus(scope: CoroutineScope, agent: UserAgent) {
        scope.launch {
            val nrtsAgent = NetflixPlatformProvider.netflixPlatformProperty?.agentRegistry?.getAgent("NrtsAgent")
            (nrtsAgent as NrtsAgent).connectionStatus
                .collect { status ->
                    Log.d(logTag, "listenToConnectionStatus: $status")
                    // Connected sets the flag and, for an activated profile with a reconnect
                    // handler, reports the reconnection; Disconnected only clears the flag.
                    when (status) {
                        is ConnectionStatus.Connected -> {
                            isConnected = true
                            // Only an activated profile needs the reconnect handling
                            if (agent.isCurrentProfileActivated && ::reconnectHandler.isInitialized) {
                                reconnectHandler.onReconnected()
                            }
                        }
                        is ConnectionStatus.Disconnected -> {
                            isConnected = false
                        }
                    }
                }
        }
    }

    /**
     * Builds the report action to run with the user agent: sends the report and then
     * marks the local player entry as reported.
     */
    fun reportPlayer(report: PlayerReport): suspend (UserAgent) -> NetflixResult<SocialOperationResult> =
        { agent ->
            val result = ReportPlayerRequest(agent.getMetrics(), report, null).execute()
            updatePlayerEntry(result, report.playerId, agent) { manager, entry ->
                manager.reportPlayer(entry)
            }
        }

    /**
     * Unlike handleOperationResult, this applies the database update directly on success, with no
     * refetch and no entry reload. A failed result or a missing entry leaves the database
     * unchanged, and the result is returned as received.
     */
    private suspend fun updatePlayerEntry(
        result: NetflixResult<SocialOperationResult>,
        playerId: String,
        agent: UserAgent,
        update: suspend (SocialDatabaseManager, SocialPlayerEntry) -> Unit
    ): NetflixResult<SocialOperationResult> {
        if (result is NetflixResult.Success) {
            socialDatabaseManager.getPlayerEntry(agent, playerId)?.let { entry ->
                update(socialDatabaseManager, entry)
            }
        }
        return result
    }

    companion object {
        /**
         * Same text as the literal tag used in the earlier methods, so every log line of this
         * class shares one tag.
         */
        private const val logTag = "nf_socialUiAgentImpl"
    }
}
