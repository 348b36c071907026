/*
 * Serves the achievements screen and the unlock notifications from the stored entries of the
 * platform's GameFeaturesAgent. Each call first resolves a Source: it waits for platform
 * initialization, then looks up the agent and the current profile. It then either builds an
 * AchievementSync or reads the DAO directly. toAchievement turns stored entries into UI
 * achievements, choosing texts and icons by lock state. markAsNotified changes the local state
 * before it sends anything, and writes back only what the server confirms.
 */
package com.netflix.games.progression.achievements.uiInfra.impl

import com.netflix.games.network.NetworkMonitor
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementStatus as StoredStatus
import com.netflix.games.progression.achievements.repository.AchievementRepository
import com.netflix.games.progression.achievements.repository.AchievementSync
import com.netflix.games.progression.achievements.uiInfra.api.AchievementFilter
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementStatus
import com.netflix.games.progression.achievements.uiInfra.api.models.putMetric
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import java.util.Date
import com.netflix.mediaclient.service.user.UserStatusListener
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * [AchievementsRepo] over the storage of the platform's GameFeaturesAgent ([AchievementSync] on
 * its store and server requests) for the user agent's current profile. Before the platform has
 * that agent and a selected profile, the lists are empty and the count is zero.
 */
class AchievementsRepoImpl(private val platform: NetflixPlatform) : AchievementsRepo {
    /**
     * profileGuid is read once, when the Source is built, and is null when no UserAgent or no
     * profile is available.
     */
    private class Source(val agent: GameFeaturesAgent, val profileGuid: String?) {
        val storage = agent.achievementStorage()
    }

    /**
     * Suspends until the platform is initialized. It returns null when the registry has no
     * GameFeaturesAgent; a missing UserAgent only leaves the profile null.
     */
    private suspend fun source(): Source? {
        platform.awaitInitialization()
        val agent = platform.agentRegistry.getAgent("GameFeaturesAgent") as? GameFeaturesAgent ?: return null
        val userAgent = platform.agentRegistry.getAgent("UserAgent") as? UserAgent
        return Source(agent, userAgent?.getCurrentProfileGuid())
    }

    /**
     * Builds a new AchievementSync on each call, over the agent's DAO and local data source, with
     * a network monitor on the agent's context.
     */
    private fun Source.sync() = AchievementSync(storage.dao(), storage.localDataSource(), profileGuid, NetworkMonitor(agent.context))

    /**
     * The flow is cold, so the lookup runs again on each collection. Both filter kinds are passed
     * so that locked (hidden included) and unlocked entries are listed together.
     */
    override fun getAchievements(): Flow<List<Achievement>> = flow {
        val source = source() ?: return@flow emit(emptyList())
        val both = AchievementFilter(setOf(putMetric.CompositeMetrics, putMetric.putMetric_2))
        emitAll(source.sync().observeAchievements(both).map { entries -> entries.map { it.toAchievement() } })
    }

    /**
     * Without an agent the flow emits one count of zero and completes.
     */
    override fun getAchievementCount(): Flow<AchievementCount> = flow {
        val source = source() ?: return@flow emit(AchievementCount(0, 0))
        emitAll(source.sync().observeAchievementCount())
    }

    /** The selected profile's unlocks not yet shown; it follows the selection, and is empty while none is selected. */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun getAchievementsToNotify(): Flow<List<Achievement>> = flow {
        val source = source() ?: return@flow emit(emptyList())
        val userAgent = platform.agentRegistry.getAgent("UserAgent") as? UserAgent ?: return@flow emit(emptyList())
        // Emits the current guid first, then the guid after each profile change and null on
        // logout. The listener is removed when collection stops.
        val selected = callbackFlow {
            val listener = object : UserStatusListener {
                override fun onLogout(reason: UserAgent.LogoutReason) { trySend(null) }
                override fun onProfileChange(changed: Boolean) { trySend(userAgent.getCurrentProfileGuid()) }
            }
            userAgent.addListener(listener)
            // The listener is added before this first send, so a change in between is not lost; a
            // repeated guid that this may cause is dropped by distinctUntilChanged.
            send(userAgent.getCurrentProfileGuid())
            awaitClose { userAgent.removeListener(listener) }
        }
        // flatMapLatest cancels the previous profile's observation on each new guid, so switching
        // from profile A to B stops A's entries. A null guid yields one empty list.
        emitAll(
            selected.distinctUntilChanged().flatMapLatest { guid ->
                if (guid == null) flowOf(emptyList()) else source.storage.dao().observeEntries(guid).map { entries ->
                    entries.filter { StoredStatus.isNotifyUser(it.state) }.map { it.toAchievement() }
                }
            },
        )
    }

    /**
     * Does nothing without an agent or a selected profile. Only entries still in the notify-user
     * state change, so unknown ids and ids already marked are skipped.
     */
    override suspend fun markAsNotified(ids: List<String>) {
        val source = source() ?: return
        val guid = source.profileGuid ?: return
        val dao = source.storage.dao()
        val now = System.currentTimeMillis()
        // Seen here first, so the popup does not come back while the read receipt is on its way.
        val seen = dao.loadEntries(guid, ids).filter { StoredStatus.isNotifyUser(it.state) }
            .map { it.copy(state = StoredStatus.UNLOCKED_AWAIT_SERVER_NOTIFY, notificationTimestamp = now) }
        // Nothing is sent when no id was still waiting to be shown, for example when the same ids
        // are passed a second time.
        if (seen.isEmpty()) return
        dao.updateEntries(seen)
        // Only Success results are written back, so entries the server did not confirm stay in the
        // await-server state.
        val results = source.storage.localDataSource().diffAchievements(guid, seen, null)
        val confirmed = results.filterIsInstance<AchievementRepository.EntryResult.Success>().map { it.entry }
        if (confirmed.isNotEmpty()) dao.updateEntries(confirmed)
        Log.d(TAG, "marked ${seen.size} notified, ${confirmed.size} confirmed by the server")
    }

    companion object {
        private const val TAG = "nf_achievementsRepo"

        /** The entry as the screen shows it: locked (hidden or not) or unlocked, with the texts and icon of that state. */
        fun AchievementEntry.toAchievement(): Achievement {
            // One lock check picks the description, icon and status together, so a locked entry
            // never shows its unlocked texts. unlockTimestamp is taken as epoch milliseconds for
            // the Date, or left null when it is unknown.
            val locked = StoredStatus.isHiddenOrLockedState(state)
            return Achievement(
                name,
                title,
                if (locked) lockedDescription else unlockedDescription,
                if (locked) lockedIconUrl else unlockedIconUrl,
                if (locked) AchievementStatus.CompositeMetrics(StoredStatus.isHidden(state))
                else AchievementStatus.diff(unlockTimestamp?.let { Date(it) }),
            )
        }
    }
}
