/*
 * Runs the game's player-access service. Construction launches a first access check and then
 * registers a foreground listener that refreshes platform config. ensureSdkInitialized gates the
 * work and does one-time setup under initMutex, and checkPlayerAccessInternal runs a fresh flow
 * from metricsFactory under checkMutex and stores its outcome in lastCheckResult.
 * requestPlayerAccess, serialized by eventMutex, polls that stored result until it leaves
 * NOT_READY, hands it to a UI flow in handleCheckAccessResult, logs start and end events, and
 * returns the signed-in profile's access info. Event handlers get the current and previous access
 * pair through setEventHandler and playerAccessChangedBlock.
 */
package com.netflix.games.player.access

import android.app.Activity
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.discrete.game.mobile.NetflixUi
import com.netflix.cl.model.event.discrete.game.mobile.NetflixUiEnd
import com.netflix.cl.model.event.discrete.game.mobile.RequestPlayerAccess
import com.netflix.cl.model.event.discrete.game.mobile.RequestPlayerAccessEnd
import com.netflix.games.NetflixResult
import com.netflix.games.cl.ClLogger
import com.netflix.games.internal.Clock as DefaultClock
import com.netflix.games.internal.WaitForActivityHelper as ForegroundActivityTracker
import com.netflix.games.performance.crashreporting.CrashReporterProvider
import com.netflix.games.player.access.PlayerAccessState as AccessState
import com.netflix.games.player.access.debug.DebugEventHandler
import com.netflix.games.uiflow.UiFlow
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.AppStateTracker as AppForegroundMonitor
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.ConfigTrigger as ConfigRefreshTrigger
import com.netflix.mediaclient.service.config.PlatformConfigRepository
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserMembershipStateHelper
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.mediaclient.util.DebugUtils
import com.netflix.nfgsdk.internal.AccessMetrics
import com.netflix.mediaclient.ui.UiVisibilityManager
import com.netflix.nfgsdk.internal.CheckPlayerAccessFlowFactory
import com.netflix.nfgsdk.internal.DefaultCheckPlayerAccessFlowFactory
import com.netflix.nfgsdk.internal.ErrorActivity
import com.netflix.nfgsdk.internal.auth.AuthCodeFetcher
import com.netflix.nfgsdk.internal.PlatformClientContext as GameAppContext
import com.netflix.nfgsdk.internal.session.GameSession
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Because coroutineContext defaults to Dispatchers.IO, every bare launch in this class runs on IO
 * unless a dispatcher is named. The metrics factory and AccessMetrics defaults can be swapped
 * through the constructor.
 */
class AccessServiceImpl(
  private val platform: NetflixPlatform,
  private val gameAppContext: GameAppContext,
  private val userAgent: UserAgent,
  private val sessionFlags: UserMembershipStateHelper,
  private val clLogger: ClLogger,
  private val uiFlow: UiFlow,
  override val coroutineContext: CoroutineContext = Dispatchers.IO,
  metricsFactory: CheckPlayerAccessFlowFactory = DefaultCheckPlayerAccessFlowFactory(),
  accessMetrics: AccessMetrics = AccessMetrics(gameAppContext, platform),
) : AccessService, CoroutineScope {

  /**
   * Stays true until ensureSdkInitialized finishes setup. It is read without a lock as a fast path
   * and read again under initMutex.
   */
  private var needsInit = true
  /**
   * Null until setup runs. checkPlayerAccessInternal calls checkNotNull on it, so that method
   * relies on ensureSdkInitialized having succeeded first.
   */
  private var gameSession: GameSession? = null
  /**
   * Both sides start null, so setEventHandler replays nothing until setup or a change fills in a
   * value.
   */
  private var playerAccessEvent: PlayerAccessEvent = PlayerAccessEvent(null, null)
  /**
   * Guarded by checkMutex. requestPlayerAccess polls it until its state is no longer NOT_READY,
   * and resetPlayerAccess puts CheckAccessResult.initial() back.
   */
  private var lastCheckResult: CheckAccessResult = CheckAccessResult.initial()

  /**
   * One instance is shared by every AuthCodeFetcher that authorizationCode creates, so its state
   * carries over between calls.
   */
  private val authCodeStatus = AccessStatus()
  /**
   * initMutex guards one-time setup, checkMutex guards lastCheckResult and the check flow, and
   * eventMutex makes concurrent requestPlayerAccess calls run one at a time.
   */
  private val initMutex = Mutex()
  private val checkMutex = Mutex()
  private val eventMutex = Mutex()

  private val accessMetrics = accessMetrics
  private val metricsFactory = metricsFactory

  private val appForeground = platform.agentRegistry.getForegroundMonitor()
  /**
   * requestPlayerAccess waits on this tracker for an activity before it dispatches a UI flow.
   */
  private var metricsSession = ForegroundActivityTracker(appForeground)

  init {
    Log.d(TAG, "init")
    // In debug builds a DebugEventHandler is installed at once. playerAccessEvent is still empty
    // here, so setEventHandler replays nothing to it.
    if (DebugUtils.isDebugBuild()) {
      setEventHandler(
        DebugEventHandler(gameAppContext.getContext()),
      )
    }
    // The check runs before the listener is registered, so foreground refreshes start only after
    // the first check returns. If the check throws, for example because GameSession is missing,
    // the listener is never added.
    launch {
      checkPlayerAccessInternal("init")
      registerForegroundListener()
    }
  }

  private fun registerForegroundListener() {
    Log.d(TAG, "Registering foreground listener.")

    val listener =
      object : AppForegroundMonitor.Listener {
        override fun onForeground(lifecycle: AppForegroundMonitor) {
          Log.d(TAG, "onForegrounded listener.")
          // Each foreground transition launches its own refresh coroutine on this scope's IO
          // context.
          launch {
            refreshPlatformConfigOnForeground()
          }
        }
      }
    appForeground.addListener(listener)
  }

  /**
   * Returns null as soon as either the guest data or the current player id is missing. Unlike
   * getPlayerTransferInfo, it checks neither platform readiness nor user type.
   */
  fun createTransferInfo(): PlayerTransferInfo? {
    val guestInfo =
      userAgent.getGuestAccountData().takeIf { it != null } ?: run {
        Log.d(TAG, "dropped playedTransfer event, guestAccountData is null")
        return null
      }
    val recognizedPlayerId =
      userAgent.getCurrentPlayerId().takeIf { it != null } ?: run {
        Log.d(TAG, "dropped playedTransfer event, playerId is null")
        return null
      }
    return PlayerTransferInfo(recognizedPlayerId, guestInfo.playerId, guestInfo.userChoseGuestProgress)
  }

  fun sendPlayedTransfer() {
    // Runs on IO, while sendTransferEvent runs the same report on Main through transferEventBlock.
    launch(Dispatchers.IO) { reportMetrics(this@AccessServiceImpl) }
  }

  fun sendTransferEvent() {
    Log.v(TAG, "sendTransferEvent ")
    launch(Dispatchers.Main) { transferEventBlock(this@AccessServiceImpl) }
  }

  fun notifyPlayerAccessChanged(reason: String) {
    // The reason is only logged; the event itself is rebuilt from the user agent.
    Log.v(TAG, "sendSdkReady send onPlayerAccessChanged - reason=$reason")
    launch(Dispatchers.Main) { playerAccessChangedBlock(this@AccessServiceImpl) }
  }

  fun logAccessStart(
    showUi: Boolean,
    id: String,
  ) {
    // showUi picks which event type marks the start. The session id is null if setup has not run
    // yet.
    if (showUi) {
      this.clLogger.logEvent(NetflixUi(id, gameSession?.sessionId))
    } else {
      this.clLogger.logEvent(RequestPlayerAccess(id, gameSession?.sessionId))
    }
  }

  fun logAccessEnd(
    result: CheckAccessResult?,
    durationMs: Long,
    id: String,
    showUi: Boolean,
  ) {
    // A null result maps to netflixGameUi, the same view as PLAYER_ACCESS_OK.
    val lolomoView =
      when (result?.updatedAccessState) {
        AccessState.SHOW_LOGIN_SCREEN,
        AccessState.PLAYER_ACCESS_LOST,
        -> AppView.login
        AccessState.SHOW_PROFILE_GATE -> AppView.profilesGate
        AccessState.PLAYER_ACCESS_OK,
        null,
        -> AppView.netflixGameUi
        AccessState.SHOW_ERROR,
        AccessState.TRY_OFFLINE_ON_NETWORK_ERROR,
        AccessState.NOT_READY,
        -> AppView.errorDialog
        AccessState.SHOW_DISCOVERY_HOME,
        AccessState.SHOW_DISCOVERY_PROFILE_GATE,
        -> AppView.netflixGameMenu
      }
    // Calling toString on a nullable value gives the text "null" when there is no error status,
    // while errorCodeBucket stays null in that case.
    val integer = result?.errorStatus?.getStatusCode()?.getValue().toString()
    val errorCodeBucket = result?.errorStatus?.getStatusCode()?.name
    if (showUi) {
      this.clLogger.logEvent(
        NetflixUiEnd(
          lolomoView,
          null,
          false,
          1,
          integer,
          errorCodeBucket,
          durationMs,
          id,
          gameSession?.sessionId,
        ),
      )
    } else {
      this.clLogger.logEvent(
        RequestPlayerAccessEnd(
          lolomoView,
          null,
          false,
          1,
          integer,
          errorCodeBucket,
          durationMs,
          id,
          gameSession?.sessionId,
        ),
      )
    }
  }

  /**
   * For login and profile gate, this is true only if the last stopped Netflix activity is in
   * statefulActivities. For SHOW_ERROR, a STATEFUL_ERROR or STATEFUL_AUTH_ERROR status is enough
   * even when some other activity stopped last.
   */
  fun isStatefulActivityResult(result: CheckAccessResult) =
    when (result.updatedAccessState) {
      AccessState.SHOW_LOGIN_SCREEN -> NetflixActivityStateManager.lastStoppedNetflixActivity in statefulActivities
      AccessState.SHOW_PROFILE_GATE -> NetflixActivityStateManager.lastStoppedNetflixActivity in statefulActivities
      AccessState.SHOW_ERROR ->
        NetflixActivityStateManager.lastStoppedNetflixActivity in statefulActivities ||
          (
            result.errorStatus == CommonStatus.STATEFUL_ERROR ||
              result.errorStatus == CommonStatus.STATEFUL_AUTH_ERROR
          )
      else -> false
    }

  /**
   * Wraps the signed-in profile's info. With no signed-in profile it returns error -3, whatever
   * the last check said.
   */
  private fun currentAccessResult(): NetflixResult<PlayerAccessInfo> =
    resolvePlayerAccessInfo(userAgent)
      ?.let { NetflixResult.withData(it) }
      ?: NetflixResult.withError(-3)

  /**
   * Pairs the freshly resolved info with the previous event's current value, so each rebuild moves
   * the last value one step back.
   */
  private fun buildPlayerAccessEvent(): PlayerAccessEvent =
    PlayerAccessEvent(
      resolvePlayerAccessInfo(userAgent),
      playerAccessEvent.current,
    )

  private suspend fun readLastCheckResult() =
    checkMutex.withLock {
      // Returns a copy taken under the lock, so callers keep a snapshot while writers replace the
      // field.
      CheckAccessResult.copyOf(lastCheckResult)
    }

  private suspend fun setLastCheckAccessResult(
    result: CheckAccessResult,
    reason: String,
  ) = checkMutex.withLock {
    Log.d(TAG, "setLastCheckAccessResult[$reason]: ${result.updatedAccessState}")
    lastCheckResult = result
  }

  private suspend fun checkPlayerAccessInternal(id: String): CheckAccessResult {
    // Setup runs before checkMutex is taken, so a slow platform init does not hold the check lock.
    val status = ensureSdkInitialized()
    return checkMutex.withLock {
      // A failed init stores SHOW_ERROR with the failing status and runs no flow.
      if (!status.isSucceeded()) {
        lastCheckResult =
          CheckAccessResult(
            updatedAccessState = AccessState.SHOW_ERROR,
            errorStatus = status,
          )
      } else {
        // Each run gets a new UUID for its flow; the id parameter only labels the logs.
        val requestId = UUID.randomUUID().toString()
        Log.i(TAG, "checkPlayerAccessInternal [$id] start")
        val checkPlayerAccessFlow =
          metricsFactory.create(
            context = gameAppContext,
            platform = platform,
            userAgent = userAgent,
            clLogger = clLogger,
            userMembershipStateHelper = sessionFlags,
            gameSession = checkNotNull(gameSession),
            id = requestId,
            uiFlow = uiFlow,
          )
        // execute runs while checkMutex is held, so readLastCheckResult in requestPlayerAccess
        // suspends until the flow finishes.
        lastCheckResult = checkPlayerAccessFlow.execute()
      }
      Log.d(TAG, "lastCheckAccessResult[checkPlayerAccessInternal] ${lastCheckResult.updatedAccessState}")
      return CheckAccessResult.copyOf(lastCheckResult)
    }
  }

  private suspend fun ensureSdkInitialized(): Status {
    val status = platform.awaitInitialization()
    // The fast path returns without locking when init failed or setup is already done.
    if (!status.isSucceeded() || !needsInit) {
      return status
    }
    return initMutex.withLock {
      // Checked again under the lock so two concurrent callers do not both run setup.
      if (needsInit) {
        Log.i(TAG, "Initializing SDK state")
        // If no GameSession is registered, this throws before needsInit is cleared, so the next
        // call tries setup again.
        gameSession =
          platform.agentRegistry.getService(GameSession::class.java)
            ?: run { throw IllegalStateException("GameSession wasn't initialized.") }
        playerAccessEvent = buildPlayerAccessEvent()
        CrashReporterProvider.getCrashReporter().setPlayerId(userAgent.getCurrentPlayerId())
        userAgent.addListener(PlayerUserListener(this))
        UiVisibilityManager.registerUiVisibilityChangeListener(accessMetrics)
        needsInit = false
      }
      return status
    }
  }

  private suspend fun handleCheckAccessResult(
    result: CheckAccessResult,
    showUi: Boolean,
  ) {
    // Login, profile gate and the error branch always start a UI flow. showUi matters only in the
    // OK and discovery branches.
    when (val updatedAccessState = result.updatedAccessState) {
      AccessState.SHOW_LOGIN_SCREEN,
      AccessState.PLAYER_ACCESS_LOST,
      -> {
        Log.i(TAG, "handleCheckAccessResult $updatedAccessState")
        gameAppContext.getUiController().completeLoginPasswordUIFlow()
      }
      AccessState.SHOW_PROFILE_GATE -> {
        // A missing profile-gate reason is passed on as ProfileGateReason.unknown.
        val reason = result.profileGateReason ?: ProfileGateReason.unknown
        Log.i(TAG, "handleCheckAccessResult SHOW_PROFILE_GATE reason $reason")
        gameAppContext.getUiController().completeShowProfileGateFlow(reason)
      }
      AccessState.PLAYER_ACCESS_OK -> {
        Log.i(
          TAG,
          "handleCheckAccessResult state ${result.updatedAccessState.name} nothing to show, return player access.",
        )
        // With showUi false, an OK result starts no UI work and the caller only gets the returned
        // access info.
        if (showUi) {
          withContext(Dispatchers.Main) {
            commitMetric(this@AccessServiceImpl)
          }
        }
      }
      AccessState.SHOW_DISCOVERY_HOME -> {
        // The discovery home menu opens only when its session flag is on. Otherwise, with showUi
        // true, markValid runs on Main instead.
        if (sessionFlags.isDiscoveryHomeEnabled()) {
          gameAppContext.getUiController().completeShowHomeMenuFlow(null, MenuSettingType.DISCOVERY_HOME_PRE_PLAY)
        } else if (showUi) {
          withContext(Dispatchers.Main) {
            markValid(this@AccessServiceImpl)
          }
        }
      }
      AccessState.SHOW_DISCOVERY_PROFILE_GATE -> {
        if (sessionFlags.isDiscoveryProfileGateEnabled()) {
          gameAppContext.getUiController().completeShowHomeMenuFlow(
            null,
            MenuSettingType.DISCOVERY_PROFILE_GATE_PRE_PLAY,
          )
        } else if (showUi) {
          withContext(Dispatchers.Main) {
            setValid(this@AccessServiceImpl)
          }
        }
      }
      else -> {
        // This branch also takes NOT_READY when requestPlayerAccess timed out, so a stalled check
        // ends in the error flow.
        Log.i(TAG, "handleCheckAccessResult $updatedAccessState status=${result.errorStatus}")
        gameAppContext.getUiController().completeCheckPlayerAccessErrorFlow(result.errorStatus)
      }
    }
  }

  /**
   * Starts a fresh check each call rather than returning the stored result.
   */
  override suspend fun checkPlayerAccess(): CheckAccessResult = checkPlayerAccessInternal("service_api_call")

  override suspend fun initialize(): Status = ensureSdkInitialized()

  override fun unregisterEventHandler(handler: EventHandler) {
    gameAppContext.getEventHandlers().removeEventHandler(handler)
  }

  override suspend fun authorizationCode(): NetflixResult<String> =
    AuthCodeFetcher(userAgent.graphQlClient, authCodeStatus).fetchAuthCode()

  override fun addEventHandler(handler: EventHandler) {
    gameAppContext.getEventHandlers().addEventHandler(handler)
  }

  override fun setEventHandler(handler: EventHandler) {
    // A handler that registers late gets the last known access event at once, as long as either
    // side is set.
    gameAppContext.getEventHandlers().setEventHandler(handler)
    if (playerAccessEvent.previous != null || playerAccessEvent.current != null) {
      handler.onPlayerAccessChanged(playerAccessEvent)
    }
  }

  override fun getPlayerTransferInfo(): NetflixResult<PlayerTransferInfo> {
    // The checks run in order and stop at the first failure: platform init gives -2, profile not
    // ready gives -3, no guest data gives -5101.
    if (!platform.isInitialized()) {
      return NetflixResult.withError(
        -2,
        "Platform is not initialized",
      )
    }
    if (!userAgent.isProfileReadyToUse()) {
      return NetflixResult.withError(
        -3,
        "User agent player is not ready",
      )
    }
    val guestInfo =
      userAgent.getGuestAccountData()
        ?: return NetflixResult.withError(
          -5101,
          "User agent guest info missing",
        )
    // Only a MEMBER gets transfer info. A user still in guest mode with guest data gets -5102, the
    // same code as a missing player id.
    if (userAgent.getUserType() == UserType.MEMBER) {
      val playerId =
        userAgent.getCurrentPlayerId()
          ?: return NetflixResult.withError(
            -5102,
            "User agent player id is not ready",
          )
      return NetflixResult.withData(
        PlayerTransferInfo(playerId, guestInfo.playerId, guestInfo.userChoseGuestProgress),
      )
    }
    return NetflixResult.withError(
      -5102,
      "User agent is still in guest mode",
    )
  }

  override fun showNetflixAccessButton(
    activity: Activity,
    location: Location,
  ): NetflixResult<Unit> {
    Log.v(TAG, "showNetflixAccessButton activity=$activity")
    return gameAppContext.getUiController().showNetflixMenuButton(
      userAgent = userAgent,
      activity = activity,
      location = location,
    )
  }

  override suspend fun fetchPlayerAccessToken(): NetflixResult<String> {
    val status = ensureSdkInitialized()
    // A failed init is reported as -2, with the status code's text as the message.
    if (!status.isSucceeded()) {
      return NetflixResult.withError(-2, status.getStatusCode().toString())
    }
    return AccessTokenFetcher(
      clLogger,
      gameSession?.sessionId,
      DefaultClock,
    ).fetch(userAgent)
  }

  override suspend fun resetPlayerAccess() {
    // Starts no new check, so requestPlayerAccess reads CheckAccessResult.initial() until a later
    // check stores another result.
    setLastCheckAccessResult(
      result = CheckAccessResult.initial(),
      reason = "reset",
    )
  }

  override suspend fun requestPlayerAccess(showUi: Boolean): NetflixResult<PlayerAccessInfo> =
    withContext(Dispatchers.IO) {
      Log.d(TAG, "RequestPlayerAccess start")

      val requestId = UUID.randomUUID().toString()
      // Taken before the lock and the wait, so the logged duration includes time spent queued
      // behind other requests.
      val startTime = DefaultClock.nowInMs()

      logAccessStart(showUi, requestId)

      return@withContext eventMutex.withLock {
        var result = readLastCheckResult()

        try {
          // Waits until a check has produced a usable result.
          withTimeout(100_000L) {
            var checks = 0
            while (result.updatedAccessState == AccessState.NOT_READY) {
              yield()
              result = readLastCheckResult()
              checks++
            }
            checks
          }
        } catch (e: TimeoutCancellationException) {
          Log.w(
            TAG,
            "RequestPlayerAccess: Timed out waiting for check access result after 100000 ms ",
          )
        }

        // This can return null. When an activity is found, its intent goes to
        // ErrorActivity.handleIntent before any UI flow is started.
        val activity = metricsSession.waitForActivity()
        Log.v(TAG, "requestPlayerAccess activity ${activity?.componentName}")
        if (activity != null) {
          ErrorActivity.handleIntent(activity.intent)
        }

        handleCheckAccessResult(result, showUi)

        // Measured after the UI dispatch, so it covers the wait, the queueing and the handling.
        val duration = DefaultClock.nowInMs() - startTime

        logAccessEnd(result, duration, requestId, showUi)
        // The return value is read from the user agent after the UI flow, not from the check
        // result. A check that reported PLAYER_ACCESS_OK still returns -3 if no profile is signed
        // in.
        currentAccessResult().apply {
          Log.d(
            TAG,
            "RequestPlayerAccess end with data: ${this.data}, error: ${this.error}",
          )
        }
      }
    }

  override fun showUpgradeMembership() {
    gameAppContext.getUiController().showUpgradeMembership()
  }

  override fun getMembershipStatus(): NetflixResult<MembershipStatus> {
    // A null user type gives the -3 error rather than a default status.
    val literal = userAgent.getUserType()
    return literal
      ?.toMembershipStatus()
      ?.let { NetflixResult.withData(it) }
      ?: NetflixResult.withError(
        -3,
        "MembershipStatus unavailable",
      )
  }

  suspend fun refreshPlatformConfigOnForeground() {
    Log.d(TAG, "refreshPlatformConfigOnForeground")
    // This uses the global platform provider, not the injected platform. The !! throws a
    // NullPointerException if the provider, registry or repository is absent.
    NetflixPlatformProvider
      .netflixPlatformProperty
      ?.agentRegistry
      ?.getService(PlatformConfigRepository::class.java)!!
      .refresh(ConfigRefreshTrigger.OnForeground)
  }

  override fun hideNetflixAccessButton(activity: Activity): NetflixResult<Unit> {
    Log.v(TAG, "hideNetflixAccessButton activity=$activity")
    return gameAppContext.getUiController().hideNetflixMenuButton(
      activity = activity,
    )
  }

  /** On the main thread: the game's handlers hear of the guest's transfer, as sendPlayedTransfer sends it. */
  private suspend fun transferEventBlock(owner: AccessServiceImpl) = reportMetrics(owner)

  /** On the main thread: the access event now (the player with access and the one before) goes to the game's handlers. */
  private fun playerAccessChangedBlock(owner: AccessServiceImpl) {
    // The event is rebuilt first, so the old current value becomes the previous one before the
    // handlers are told.
    owner.playerAccessEvent = owner.buildPlayerAccessEvent()
    owner.gameAppContext.getEventHandlers().onPlayerAccessChanged(owner.playerAccessEvent)
  }

  companion object {
    private const val TAG = "nf_AccessServiceImpl"

    /** The service's transfer info and metric sink, as reportMetrics, commitMetric, markValid and setValid reach them. */
    internal fun createMetrics(owner: AccessServiceImpl) = owner.createTransferInfo()

    internal fun diff(owner: AccessServiceImpl) = owner.accessMetrics

    /**
     * isStatefulActivityResult checks the last stopped Netflix activity against this list.
     */
    private val statefulActivities =
      listOf(
        NetflixActivityStateManager.NetflixActivityName.SdkAuthActivity,
        NetflixActivityStateManager.NetflixActivityName.SdkErrorActivity,
        NetflixActivityStateManager.NetflixActivityName.ProfilesGateActivity,
      )

    private fun resolvePlayerAccessInfo(agent: UserAgent): PlayerAccessInfo? {
      val currentProfile = agent.getCurrentProfile()
      Log.d(TAG, "Current user profile: $currentProfile userState=${agent.getUserState()}")
      // Both conditions must hold: a profile with a state other than SignedIn yields null. A
      // signed-in profile with a null user type is reported as GUEST.
      return if (currentProfile != null && agent.getUserState() == UserAgent.UserState.SignedIn) {
        val pai =
          PlayerAccessInfo(currentProfile.ucid, agent.getUserType()?.toMembershipStatus() ?: MembershipStatus.GUEST)
        Log.d(TAG, "Returned Netflix user profile: %s", pai)
        pai
      } else {
        null
      }
    }
  }
}
