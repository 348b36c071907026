package com.netflix.games.progression.achievements.data

import com.netflix.games.network.NetworkMonitor
import com.netflix.games.progression.achievements.db.AchievementDbManager
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementStatus
import com.netflix.games.progression.achievements.events.AchievementEventLogger
import com.netflix.games.progression.achievements.repository.AchievementRepository
import com.netflix.games.progression.achievements.repository.AchievementSync
import com.netflix.games.progression.achievements.uiInfra.api.AchievementFilter
import com.netflix.games.progression.achievements.uiInfra.api.models.putMetric
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.flow.Flow

/**
 * The user agent's current profile's achievements in [database], synced with the server through [service]
 * ([AchievementSync]). Without a user agent or a selected profile they are empty.
 */
internal class _achievementEntries(
    userAgent: UserAgent?,
    private val database: AchievementDbManager,
    private val service: AchievementRepository,
    private val eventLogger: AchievementEventLogger,
    networkStatus: NetworkMonitor,
) {
    private val profileGuid = userAgent?.getCurrentProfileGuid()
    private val sync = AchievementSync(database, service, profileGuid, networkStatus)

    suspend fun loadEntries(): List<AchievementEntry> = profileGuid?.let { database.getEntries(it) } ?: emptyList()

    /** Locked and unlocked entries; collecting them fetches the list from the server once. */
    fun entriesFlow(): Flow<List<AchievementEntry>> =
        sync.observeAchievements(AchievementFilter(setOf(putMetric.CompositeMetrics, putMetric.putMetric_2)))

    /**
     * Sends the named entries that wait for the server: local unlocks as unlocks, shown ones as read receipts.
     * What the server confirms is stored; each outcome goes to the event logger.
     */
    suspend fun syncStats(ids: List<String>) {
        val guid = profileGuid ?: return
        val waiting = database.loadEntries(guid, ids)
        val unlocks = waiting.filter { AchievementStatus.isAwaitingUnlock(it.state) }
        val receipts = waiting.filter { it.state == AchievementStatus.UNLOCKED_AWAIT_SERVER_NOTIFY }
        val results = (if (unlocks.isEmpty()) emptyList() else service.setAchievements(guid, unlocks, null)) +
            (if (receipts.isEmpty()) emptyList() else service.diffAchievements(guid, receipts, null))
        results.forEach { eventLogger.logResult(it.entry?.unlockRetryCount ?: 0, it.status.name, listOfNotNull(it.entry?.name), null, it.message) }
        database.updateEntries(results.filterIsInstance<AchievementRepository.EntryResult.Success>().map { it.entry })
    }
}
