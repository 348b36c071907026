/*
 * Links the signed-in user to the local achievement store. Each refresh sends pending events for
 * the current profile and then records whether any stats remain. The first refresh that finds
 * stats sets up UI notifications, a user-state listener and a network callback, one time only.
 * Login, profile changes and network availability then start further refreshes. The query methods
 * build a new helper on each call from the shared database, metrics state, store and metric
 * source, using the userAgent that doInit stores. Before doInit they receive a null user.
 */
package com.netflix.games.progression.achievements

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.netflix.games.NetflixGames
import com.netflix.games.internal.Clock
import com.netflix.games.network.NetworkMonitor as MetricSource
import com.netflix.games.progression.achievements.repository.AchievementSync
import com.netflix.games.progression.achievements.repository.AchievementSync as ProfileAchievementQuery
import com.netflix.games.progression.achievements.data._achievementEntries
import com.netflix.games.progression.achievements.db.AchievementDbManager as AchievementDatabase
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.repository.AchievementRepository as AchievementStats
import com.netflix.games.progression.achievements.repository.AchievementRepositoryImpl as AchievementStatsImpl
import com.netflix.games.progression.achievements.metrics.AchievementMetricsImpl as AchievementStoreImpl
import com.netflix.games.progression.achievements.uiInfra.api.AchievementFilter
import com.netflix.games.progression.achievements.uiInfra.api.AchievementUiAgent
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementPresence
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.ActivityTracker as ActivityHolder
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.service.user.UserStatusListenerAdapter
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.sdknotification.SdkNotificationState
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Implements CoroutineScope, so every launch below runs in this agent's context, which defaults to
 * the IO dispatcher with a fixed coroutine name.
 */
internal class AchievementUiAgentImpl(
  private val context: Context,
  private val metricSource: MetricSource,
  val database: AchievementDatabase,
  private val store: AchievementStoreImpl = AchievementStoreImpl(),
  override val coroutineContext: CoroutineContext = Dispatchers.IO + CoroutineName("AchievementUiAgentImpl"),
) : AchievementUiAgent, CoroutineScope {

  /**
   * Set only by doInit. Until then the query methods pass null, and both notification paths do
   * nothing.
   */
  private var userAgent: UserAgent? = null

  /**
   * Wraps the store. doInit gives it the user's GraphQL client before the first refresh is
   * launched.
   */
  val metricsState: AchievementStats = AchievementStatsImpl(store)

  private val achievementPresence = AchievementPresence()
  /**
   * Reset when the network callback is registered and after each network-triggered refresh, so it
   * measures time since the last launch from that callback.
   */
  private var lastSyncTime = Clock.now()
  /**
   * Spacing for network-triggered refreshes, compared with differences of Clock.now(). For
   * example, a callback 5000 after registration is skipped unless a sync is pending, while one at
   * 25000 goes ahead.
   */
  private val throttleMillis = 20_000

  private var userStatusListener: UserStatusListener? = null
  private var activityListener: ActivityHolder.ActivityListener? = null

  private var networkCallback: ConnectivityManager.NetworkCallback? = null

  /**
   * Read and set under synchronized(this), so only one refresh ever runs setupFeatures, even when
   * several refreshes run on IO threads at once.
   */
  private var notificationsSetUp = false

  /**
   * The default profile is read at call time. onLogin passes the profile it captured earlier
   * instead, so a later profile pick cannot change which profile that refresh syncs.
   */
  private suspend fun refreshAndCheckToEnable(userAgent: UserAgent, profileGuid: String? = userAgent.getCurrentProfileGuid()) {
    // Presence is marked from existing data before the sync, so observers can see achievements
    // while events are still being sent.
    if (!database.isEmpty()) {
      achievementPresence.markPresent()
    }
    Log.d(NAMESPACE, "refreshAndCheckToEnable: trySendEventsInBackground  profile: $profileGuid ")
    AchievementSync.sendEvents(profileGuid, database, metricsState, store, metricSource)
    // Read again after the sync, because sending events can change what the database holds.
    val hasStats = !database.isEmpty()
    achievementPresence.setPresent(hasStats)
    // A refresh without a profile leaves profileChecked unchanged, so a later profile pick can
    // still pass canRefresh.
    if (profileGuid != null) achievementPresence.profileChecked = true
    // also returns the old flag and sets it to true. The first caller with stats sees false and
    // continues. Every later caller sees true and skips setup.
    if (hasStats && synchronized(this) { !notificationsSetUp.also { notificationsSetUp = true } }) {
      setupFeatures(userAgent)
    }
  }

  private suspend fun setupFeatures(userAgent: UserAgent) {
    // The UI notification service is started here only when SDK notifications are not already
    // enabled.
    if (!SdkNotificationState.isEnabled()) {
      setupUiNotificationService()
    }
    registerForUserStateChanges(userAgent)
    NetflixGames.getInstance().achievementApi
    setupNetworkListener(context, userAgent = userAgent)
    Log.d(NAMESPACE, "toEnable done, areAchievementsPresent: ${achievementPresence.arePresent()}")
  }

  /**
   * Returns without action if the platform has no activity tracker. Notifications start now if an
   * activity exists; otherwise they wait for one.
   */
  private fun setupUiNotificationService() {
    val activityHolderKey =
      NetflixPlatformProvider.netflixPlatformProperty?.agentRegistry?.getActivityTracker() ?: return
    Log.d(NAMESPACE, "setupUiNotificationService: activity: ${activityHolderKey.currentActivity()}")
    if (activityHolderKey.currentActivity() != null) {
      userAgent?.getPlatformClientContext()?.let { notificationsMgr: PlatformClientContext ->
        notificationsMgr.sdkUiApi()?.startAchievementNotifications()
      }
    } else {
      // No activity yet: start notifications once the activity holder reports one
      Log.d(NAMESPACE, "setupNotificationWithActivityListener")
      val listener = ActivityHolder.ActivityListener { activity: Activity -> setupNotificationByActivityListener(activity = activity) }
      activityListener = listener
      activityHolderKey.addListener(listener)
    }
  }

  /**
   * Returns early when the profile list is null, so nothing is deleted without a known account.
   * For example, tracked {A, B} with profiles {A} deletes only B's entries, in a single
   * deleteEntries call.
   */
  private suspend fun cleanupAchievementsFromOldAccount(userAgent: UserAgent) {
    Log.d(NAMESPACE, "cleanupAchievementsFromOldAccount")
    val allProfiles = userAgent.getAllProfiles() ?: return
    val validProfileGuids = allProfiles.map { it.profileGuid }.toSet()

    val trackedGuids = database.fetchProfileGuids()
    val deletedAchievements = trackedGuids.flatMap { guid ->
      if (!validProfileGuids.contains(guid)) {
        val orphanedAchievements = database.fetchEntries(guid)
        Log.d(
          NAMESPACE,
          "Deleting ${orphanedAchievements.size} stat entries for profile $guid"
        )
        orphanedAchievements
      } else emptyList()
    }
    if (deletedAchievements.isEmpty()) {
      Log.d(NAMESPACE, "cleanupAchievementsFromOldAccount: nothing to delete")
    } else {
      database.deleteEntries(deletedAchievements)
      Log.d(
        NAMESPACE,
        "cleanupAchievementsFromOldAccount: deleted ${deletedAchievements.size} stats"
      )
    }
  }

  /**
   * Registers at most one listener. This method is reached from both doInit and setupFeatures, and
   * the second call only logs.
   */
  private fun registerForUserStateChanges(userAgent: UserAgent) {
    if (userStatusListener == null) {
      Log.d(NAMESPACE, "registerForUserStateChanges loggedIn?:${userAgent.isUserLoggedIn()}")
      val listener = object : UserStatusListenerAdapter() {
        override fun onLogin() {
          Log.d(NAMESPACE, "onLogin - initAfterProfileSelection userStatusListener")
          // A sign-in reports the login before its profile is picked, and the pick refreshes that profile
          // (onProfileChange). The profile is read here, as the login reports it: read once the cleanup has run, it
          // could already be the picked one, and then both refreshes of one sign-in would sync it, in either order
          // (a second sync of the same list deletes entries that the first one kept, see syncEntries).
          val profileGuid = userAgent.getCurrentProfileGuid()
          // Until a refresh has looked with this sign-in's profile, its pick may refresh (AchievementPresence):
          // whether the login's refresh or the pick ran first would decide it otherwise.
          achievementPresence.profileChecked = false
          // Cleanup finishes before the refresh, so hasStats is not counted from another account's
          // leftover entries.
          launch {
            cleanupAchievementsFromOldAccount(userAgent)
            refreshAndCheckToEnable(userAgent, profileGuid)
          }
        }

        override fun onLogout(reason: UserAgent.LogoutReason) {
          Log.d(NAMESPACE, "onLogout userStatusListener ")
        }

        override fun onProfileChange(presentationStateChange: Boolean) {
          if (presentationStateChange) {
            Log.d(NAMESPACE, "onProfileChange userStatusListener ")
            // AchievementPresence decides whether this profile switch may refresh; otherwise the
            // switch is only logged.
            if (achievementPresence.canRefresh()) {
              launch {
                refreshAndCheckToEnable(userAgent)
              }
            } else {
              Log.d(NAMESPACE, "skipping refresh onProfileChange, ${achievementPresence.arePresent()}")
            }
          }
        }
      }

      userAgent.addListener(listener)
      userStatusListener = listener
    } else {
      Log.d(NAMESPACE, "userAgent state listener already registered, ignore.")
    }
  }

  private fun setupNetworkListener(context: Context, userAgent: UserAgent) {
    // The callback is stored before it is registered, so later calls return here and never
    // register a second one.
    if (networkCallback == null) {
      Log.d(
        NAMESPACE,
        "setupNetworkListener loggedIn: ${userAgent.isUserLoggedIn()}, areAchievementsPresent: ${achievementPresence.arePresent()}"
      )
      // Network callbacks can fire repeatedly; refreshes are spaced by throttleMillis
      // unless a sync is pending.

      lastSyncTime = Clock.now()  // start the spacing window at registration time
      val networkCallback =
        object : ConnectivityManager.NetworkCallback() {
          override fun onAvailable(network: Network) {
            Log.d(NAMESPACE, "network onAvailable")
            val currentTime = Clock.now()
            val elapsed = currentTime - lastSyncTime
            // No refresh runs without a current profile. A pending sync bypasses the spacing, and
            // lastSyncTime advances only when a refresh is actually launched.
            if (userAgent.getCurrentProfileGuid() != null && (achievementPresence.needsSync() || elapsed > throttleMillis)) {
              launch {
                Log.d(NAMESPACE, "onAvailable: $elapsed, sendEventsInBackground")
                refreshAndCheckToEnable(userAgent)
              }
              lastSyncTime = currentTime
            }
          }
        }
      this@AchievementUiAgentImpl.networkCallback = networkCallback
      // Matches networks with internet capability over Wi-Fi or cellular transport.
      val request =
        NetworkRequest.Builder()
          .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
          .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
          .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
          .build()
      val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
      connectivityManager?.registerNetworkCallback(request, networkCallback)
    }
  }

  /**
   * If the UI API is not available yet, the listener stays registered, so a later activity report
   * tries again.
   */
  private fun setupNotificationByActivityListener(activity: Activity) {
    userAgent?.getPlatformClientContext()?.sdkUiApi()?.let { psc ->
      Log.d(NAMESPACE, "setupNotificationByActivityListener: startAchievementNotifications")
      psc.startAchievementNotifications()
      // remove the listener
      launch {
        Log.d(NAMESPACE, "removing activity listener")
        NetflixPlatformProvider.netflixPlatformProperty?.agentRegistry?.getActivityTracker()
          ?.removeListener(activityListener ?: return@launch)
      }
    }
  }

  /**
   * Must be called before the query methods. A logged-in user with a profile is refreshed at once,
   * and the user listener is then added only through setupFeatures once stats exist. Otherwise it
   * waits for login.
   */
  fun doInit(userAgent: UserAgent) {
    this.userAgent = userAgent
    //metrics
    metricsState.setClient(userAgent.graphQlClient)
    if (userAgent.isUserLoggedIn() && userAgent.getCurrentProfileGuid() != null) {
      // user already logged in
      launch {
        refreshAndCheckToEnable(userAgent)
      }
    } else {
      registerForUserStateChanges(userAgent)
    }
    Log.d(NAMESPACE, "doInit done, areAchievementsPresent: ${achievementPresence.arePresent()}")
  }

  override suspend fun getAchievements(): List<AchievementEntry> {
    // Each call builds a new helper with the userAgent held at that moment.
    return _achievementEntries(userAgent, database, metricsState, store, metricSource).loadEntries()
  }

  override fun achievementCountFlow(): Flow<AchievementCount?> {
    // The flow is bound to the profile that is current when this is called; a later profile switch
    // needs a new call.
    return ProfileAchievementQuery(
      database,
      metricsState,
      userAgent?.getCurrentProfileGuid(),
      metricSource
    ).observeAchievementCount()
  }

  override suspend fun syncStats(gameRefIds: List<String>) {
    _achievementEntries(userAgent, database, metricsState, store, metricSource).syncStats(
      gameRefIds
    )
  }

  override fun achievementEntries(): Flow<List<AchievementEntry>> {
    return _achievementEntries(userAgent, database, metricsState, store, metricSource).entriesFlow()
  }

  override fun achievementEntries(filter: AchievementFilter): Flow<List<AchievementEntry>> {
    return ProfileAchievementQuery(
      database,
      metricsState,
      userAgent?.getCurrentProfileGuid(),
      metricSource
    ).observeAchievements(filter)
  }

  fun hasAchievements(): Boolean {
    // Reflects the most recent refresh's result, so it stays false before the first refresh
    // completes.
    return achievementPresence.arePresent()
  }

  companion object {
    private const val NAMESPACE = "nf_achievementUiAgent"
  }
}
