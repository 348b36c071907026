/*
 * Implements the achievement service, which unlocks one achievement, fetches the current profile's
 * achievements and opens the achievements panel. Each entry point makes a random telemetry id,
 * logs a start event and waits for platform initialization. It then lazily resolves the user
 * agent, the achievement DAO and the local data source from the agent registry. If initialization
 * reports an error or any of those three is missing, it logs ERROR_PLATFORM_NOT_INITIALIZED and
 * stops. Otherwise unlocks run through AchievementSubmitter and fetches through the sync use case,
 * and the manual-sync flag sent to metrics is true whenever the network monitor reports offline.
 */
package com.netflix.games.progression.achievements

import com.netflix.cl.model.game.NotificationSource
import com.netflix.games.logging.Loggable
import com.netflix.games.cl.ClLogger as Logger
import com.netflix.games.progression.achievements.AchievementResult as AchievementStatus
import com.netflix.games.progression.achievements.AchievementsResult as FetchAchievementsResult
import com.netflix.games.progression.achievements.UnlockResult as UnlockAchievementResult
import com.netflix.games.progression.achievements.db.AchievementDbManager as AchievementDao
import com.netflix.games.progression.achievements.repository.AchievementRepository as AchievementLocalDataSource
import com.netflix.games.progression.achievements.repository.AchievementSync as FetchAchievementsUseCase
import com.netflix.games.progression.achievements.unlock.AchievementUnlocker as UnlockAchievementUseCase
import com.netflix.games.progression.achievements.metrics.AchievementMetrics
import com.netflix.games.progression.achievements.metrics.AchievementMetricsImpl
import com.netflix.games.progression.achievements.params.AchievementParams
import com.netflix.games.progression.achievements.submission.AchievementSubmitter
import com.netflix.games.network.NetworkMonitor as MetricSource
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

internal class AchievementServiceImpl(
    private val platform: NetflixPlatform,
    private val metricSource: MetricSource,
    private val metrics: Logger,
    override val coroutineContext: CoroutineContext = Dispatchers.IO,
    private val name: String = "nf_achievementServiceImpl",
    private val achievementMetrics: AchievementMetrics = AchievementMetricsImpl(),
) : Loggable,
    AchievementService,
    CoroutineScope {

    /**
     * Lazily filled caches for the registry lookups below; null means "not found yet", so a failed
     * lookup is never cached and is retried on the next call.
     */
    private var cachedMetrics: AchievementLocalDataSource? = null
    private var cachedUserAgent: UserAgent? = null
    private var cachedDb: AchievementDao? = null

    /**
     * Reaches the local data source through GameFeaturesAgent's achievement storage; if the agent
     * is absent or not a GameFeaturesAgent, the as? cast yields null and this returns null.
     */
    private fun gameFeaturesMetrics(): AchievementLocalDataSource? {
        if (cachedMetrics == null) {
            val gameFeaturesAgent = platform.agentRegistry.getAgent("GameFeaturesAgent") as? GameFeaturesAgent
            cachedMetrics = gameFeaturesAgent?.achievementStorage()?.localDataSource()
        }
        return cachedMetrics
    }

    private fun userAgent(): UserAgent? {
        if (cachedUserAgent == null) {
            cachedUserAgent = platform.agentRegistry.getAgent("UserAgent") as? UserAgent
        }
        return cachedUserAgent
    }

    /**
     * Same pattern as gameFeaturesMetrics(), but it takes the DAO from the same storage, looking
     * the agent up separately.
     */
    private fun achievementDb(): AchievementDao? {
        if (cachedDb == null) {
            val gameFeaturesAgent = platform.agentRegistry
                .getAgent("GameFeaturesAgent") as? GameFeaturesAgent
            cachedDb = gameFeaturesAgent?.achievementStorage()?.dao()
        }
        return cachedDb
    }

    // the stored entry's unlock retry count; 0 without a profile
    private suspend fun latestDiff(
        achievementId: String,
        currentProfileGuid: String?,
        achievementDb: AchievementDao
    ): Int {
        if (currentProfileGuid == null) {
            return 0
        }
        // Only the first entry loaded for this id counts; no entry gives 0.
        return achievementDb
            .loadEntries(currentProfileGuid, listOf(achievementId))
            .firstOrNull()
            ?.unlockRetryCount ?: 0
    }

    /**
     * Logs one unlock outcome with its retry count and stored metadata. For example, status OK
     * online (manualSync false) logs both the unlock and an SDK notification, while OK offline
     * (manualSync true) logs only the unlock.
     */
    private suspend fun recordMetric(
        telemetryEvent: String,
        message: String?,
        achievementId: String,
        currentProfileGuid: String?,
        achievementDb: AchievementDao,
        status: AchievementStatus,
        manualSync: Boolean
    ) {
        // The retry count is read once per unlock and passed to logUnlock.
        val diff : Int = latestDiff(achievementId, currentProfileGuid, achievementDb)
        // Loaded once so both log calls below report the same metadata.
        val metadata = achievementDb.getMetadata(currentProfileGuid, listOf(achievementId))
        achievementMetrics.logUnlock(
            telemetryEvent,
            message,
            status,
            achievementId,
            diff,
            manualSync,
            metadata
        )

        // notify about an unlocked achievement unless this is a manual sync
        if (status == AchievementStatus.OK && !manualSync) {
            achievementMetrics.logNotify(
                telemetryEvent,
                NotificationSource.sdk,
                listOf(achievementId),
                metadata
            )
        }
    }


    override fun logTag(): String = name

    override fun logger(): Logger = metrics

    override suspend fun unlockAchievement(achievementId: String): UnlockAchievementResult {
        // This id links the start event to the outcome event of the same unlock.
        val telemetryEvent = AchievementUtil.randomUuid()
        achievementMetrics.logUnlockStarted(telemetryEvent, achievementId)
        val status = platform.awaitInitialization()
        val userAgent = userAgent()
        val db = achievementDb()
        val gameFeaturesMetrics = gameFeaturesMetrics()
        // Any of the four conditions alone makes the whole unlock fail before the profile or the
        // database is touched.
        if (status.isError() || userAgent == null || db == null || gameFeaturesMetrics == null) {
            val status = AchievementStatus.ERROR_PLATFORM_NOT_INITIALIZED
            // The retry count is logged as 0 because the database may be unavailable here.
            achievementMetrics.logUnlock(
                telemetryEvent,
                null,
                status,
                achievementId,
                0,
                !metricSource.isOnline()
            )
            // The failure still carries the achievement built from the id, with no message.
            return UnlockAchievementResult.Failure(status, UnlockAchievementUseCase.achievementFor(achievementId), null)
        }
        // May be null. The use case receives it unchecked, and the publisher then finds no stored entry.
        val currentProfileGuid = userAgent.getCurrentProfileGuid()
        val updateAchievement = UnlockAchievementUseCase(
            currentProfileGuid,
            db,
            gameFeaturesMetrics,
            metricSource
        )

        // Bundles the use case, the telemetry id and the offline flag; submit stores its outcome
        // in params.result.
        val params = AchievementParams(updateAchievement, telemetryEvent, !metricSource.isOnline())
        // The unlock's steps (AchievementSubmitter): the unlock, a failure's error report, then the unlock's metrics.
        AchievementSubmitter.submit(achievementId, db, params, achievementMetrics, currentProfileGuid.orEmpty(), AchievementMetricsImpl())
        // Throws IllegalStateException if submit returned without setting params.result, so submit
        // must always assign it.
        val result = checkNotNull(params.result)
        return result
    }

    override suspend fun fetchAchievements(): FetchAchievementsResult {
        val telemetryEvent = AchievementUtil.randomUuid()
        // Read once before initialization is awaited, so both fetch log calls report connectivity
        // as it was when the call started.
        val isManualSync = !metricSource.isOnline()
        achievementMetrics.logFetchStarted(telemetryEvent)

        val status = platform.awaitInitialization()
        val userAgent = userAgent()
        val db = achievementDb()
        val gameFeaturesMetrics = gameFeaturesMetrics()
        if (status.isError() || userAgent == null || db == null || gameFeaturesMetrics == null) {
            val status = AchievementStatus.ERROR_PLATFORM_NOT_INITIALIZED
            achievementMetrics.logFetch(
                telemetryEvent,
                null,
                status,
                emptyList(),
                isManualSync)
            return FetchAchievementsResult.Failure(status, null)
        }
        val updateAchievement = FetchAchievementsUseCase(
            db,
            gameFeaturesMetrics,
            userAgent.getCurrentProfileGuid(),
            metricSource
        )
        // Sync and load run through the use case; its result is returned unchanged after logging.
        val result = updateAchievement.loadAchievements(telemetryEvent)
        // Null when the result carries no achievement list, and that null is passed on to
        // getMetadata.
        val notificationList = result.achievements()?.map { it.name }
        val metadata = db.getMetadata(
            userAgent.getCurrentProfileGuid(),
            notificationList
        )
        // Logged with the result's own status and message, so success and failure share this
        // single event.
        achievementMetrics.logFetch(
            telemetryEvent,
            result.message(),
            result.status(),
            result.achievements(),
            isManualSync,
            metadata,
        )
        return result
    }

    override suspend fun showAchievementsPanel() {
        val telemetryEvent = AchievementUtil.randomUuid()
        achievementMetrics.logShowPanelStarted(
            telemetryEvent
        )

        val status = platform.awaitInitialization()
        val userAgent = userAgent()
        val db = achievementDb()
        val gameFeaturesMetrics = gameFeaturesMetrics()

        if (status.isError() || userAgent == null || db == null || gameFeaturesMetrics == null) {
            achievementMetrics.logShowPanel(
                telemetryEvent,
                AchievementStatus.ERROR_PLATFORM_NOT_INITIALIZED,
                !metricSource.isOnline()
            )
            return
        }
        // The panel is the only entry point here that checks for a selected profile itself.
        if (userAgent.getCurrentProfileGuid() == null) {
            achievementMetrics.logShowPanel(
                telemetryEvent,
                AchievementStatus.ERROR_USER_PROFILE_NOT_SELECTED,
                !metricSource.isOnline()
            )
            return
        }
        // OK is logged before the UI call, and the safe call below skips completion when
        // sdkUiApi() returns null.
        achievementMetrics.logShowPanel(
            telemetryEvent,
            AchievementStatus.OK,
            !metricSource.isOnline()
        )
        userAgent.getPlatformClientContext().sdkUiApi()?.completeShowAchievementsPanelFlow()
    }

    companion object
}
