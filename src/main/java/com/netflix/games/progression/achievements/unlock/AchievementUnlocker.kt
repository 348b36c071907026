/*
 * Unlocks one achievement for the current profile and later replays pending local unlocks to the
 * server. firstOf reads the stored entry, syncing from the service when it is absent. It marks the
 * entry as awaiting server unlock, stores it, then sends it to the service. Network or internal
 * failures fall through to unlockOffline, which stamps matching entries locally. The companion's
 * syncPendingUnlocks then works per profile: it relocks entries that pass the expiry and retry
 * checks, sends the remaining pending entries in chunks of ten, and sorts each response into lists
 * that drive repository writes and event logs.
 */
package com.netflix.games.progression.achievements.unlock

import com.netflix.games.internal.Clock as TimeSource
import com.netflix.games.network.NetworkMonitor
import com.netflix.games.progression.achievements.Achievement
import com.netflix.games.progression.achievements.UnlockResult
import com.netflix.games.progression.achievements.AchievementResult as UnlockStatus
import com.netflix.games.progression.achievements.AchievementUtil.Companion as UnlockTimer
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementDbManager as AchievementRepository
import com.netflix.games.progression.achievements.db.AchievementStatus as AchievementState
import com.netflix.games.progression.achievements.events.AchievementEventLogger
import com.netflix.games.progression.achievements.repository.AchievementRepository as AchievementService
import com.netflix.games.progression.achievements.repository.AchievementSync
import com.netflix.games.progression.achievements.uiInfra.api.set as AchievementStore
import com.netflix.mediaclient.Log

/**
 * userId may be null, in which case firstOf fails at once; sink supplies the online check and is
 * handed to each AchievementSync.
 */
class AchievementUnlocker(
    private val userId: String?,
    private val repository: AchievementRepository,
    private val service: AchievementService,
    private val sink: NetworkMonitor,
) {
    /**
     * Builds a new AchievementSync on every call, casting the repository to the AchievementStore
     * alias, and returns only the sync status; firstOf reads the synced entry back from the
     * repository itself.
     */
    private suspend fun fetchStatus(profileId: String, requestContext: String?): UnlockStatus {
        val sync = AchievementSync(repository as AchievementStore, service, profileId, sink)
        return sync.syncAchievements(requestContext).status
    }

    suspend fun firstOf(achievementId: String, requestContext: String?): UnlockResult {
        // A null userId fails with ERROR_USER_PROFILE_NOT_SELECTED before any repository access,
        // so the later userId!! in unlockOffline and handleResponses cannot throw on a path that
        // starts here.
        val profileId = userId
            ?: return UnlockResult.Failure(
                UnlockStatus.ERROR_USER_PROFILE_NOT_SELECTED,
                achievementFor(achievementId),
                null
            )
        if (sink.isOnline()) {
            var entry = repository.loadEntries(profileId, listOf(achievementId)).firstOrNull()
            if (entry == null) {
                // Not stored locally yet: fetch from the server, then look again.
                val status = fetchStatus(profileId, requestContext)
                entry = repository.loadEntries(profileId, listOf(achievementId)).firstOrNull()
                // Worked cases: status OK but still no entry gives ERROR_UNKNOWN_ACHIEVEMENT; any
                // non-OK status is returned as it is, even if an entry did turn up.
                if (status != UnlockStatus.OK || entry == null) {
                    val failure = if (status == UnlockStatus.OK) UnlockStatus.ERROR_UNKNOWN_ACHIEVEMENT else status
                    return UnlockResult.Failure(failure, achievementFor(achievementId), null)
                }
            }
            // An entry already in a notify state is reported as a success with no write and no
            // service call.
            if (AchievementState.isNotifyState(entry.state)) {
                return UnlockResult.Success(
                    Achievement(entry.name, AchievementState.isHiddenOrLockedState(entry.state)),
                    null
                )
            }
            // Entries not yet awaiting unlock get a null timestamp and the awaiting state; entries
            // already awaiting keep their stored timestamp.
            if (!AchievementState.isAwaitingUnlock(entry.state)) {
                entry = entry.copy(unlockTimestamp = null, state = AchievementState.UNLOCKED_LOCAL_AWAIT_SERVER_UNLOCK)
            }
            // The entry is written before the service call, so the stored copy shows the awaiting
            // state whatever the call returns.
            repository.insertEntry(entry)
            // Only this one entry is sent, and handleResponses reads just the first response.
            val responses = service.setAchievements(profileId, listOf(entry), requestContext)
            val result = handleResponses(responses, entry)
            // Network and internal errors fall back to an offline unlock.
            if (result.status != UnlockStatus.ERROR_NETWORK && result.status != UnlockStatus.ERROR_INTERNAL) {
                return result
            }
        }
        // Reached when offline, or when the online attempt ended in ERROR_NETWORK or
        // ERROR_INTERNAL.
        return unlockOffline(achievementId)
    }

    private suspend fun unlockOffline(achievementId: String): UnlockResult {
        Log.d("nf_achievement_unlock", "unlockOffline $achievementId")
        // With nothing stored there is nothing to unlock locally, so the failure is reported as
        // ERROR_NETWORK.
        if (repository.isEmpty()) {
            return UnlockResult.Failure(UnlockStatus.ERROR_NETWORK, achievementFor(achievementId))
        }
        // userId is non-null here because firstOf, the only caller, returns early when it is null.
        val entries = repository.loadEntries(userId!!, listOf(achievementId))
        if (entries.isEmpty()) {
            return UnlockResult.Failure(UnlockStatus.ERROR_NETWORK, achievementFor(achievementId))
        }
        // Only entries whose state value is in lockedOrAwaitingUnlockValues are restamped with
        // now() and moved to awaiting. If the stored entry is in any other state, updated stays
        // empty and the success below is built from the stored entry without a write.
        val updated = entries
            .filter { it.state.value in AchievementState.lockedOrAwaitingUnlockValues }
            .map {
                it.copy(
                    unlockTimestamp = UnlockTimer.now(),
                    state = AchievementState.UNLOCKED_LOCAL_AWAIT_SERVER_UNLOCK
                )
            }
        if (updated.isEmpty()) {
            val entry = entries.first()
            return UnlockResult.Success(Achievement(entry.name, AchievementState.isHiddenOrLockedState(entry.state)), null)
        }
        repository.insertEntries(updated)
        val entry = updated.first()
        return UnlockResult.Success(Achievement(entry.name, AchievementState.isHiddenOrLockedState(entry.state)), null)
    }

    /**
     * An empty response list maps to ERROR_INTERNAL, which firstOf treats as a reason to fall back
     * to unlockOffline.
     */
    private suspend fun handleResponses(
        responses: List<AchievementService.EntryResult>,
        entry: AchievementEntry,
    ): UnlockResult {
        if (responses.isEmpty()) {
            return UnlockResult.Failure(UnlockStatus.ERROR_INTERNAL, achievementFor(entry.name))
        }
        val response = responses.first()
        if (response.status != UnlockStatus.OK) {
            // Any non-OK status except unknown or archived stores the entry as LOCKED with a fresh
            // timestamp. That includes ERROR_NETWORK and ERROR_INTERNAL, so the row is LOCKED when
            // firstOf falls back to unlockOffline. Unknown or archived achievements are deleted
            // instead, by the name in the response entry if there is one.
            if (response.status != UnlockStatus.ERROR_UNKNOWN_ACHIEVEMENT &&
                response.status != UnlockStatus.ERROR_ARCHIVED_ACHIEVEMENT
            ) {
                repository.insertEntry(entry.copy(unlockTimestamp = UnlockTimer.now(), state = AchievementState.LOCKED))
            } else {
                val removedId = response.entry?.name
                if (removedId != null) {
                    repository.deleteEntry(userId!!, removedId)
                }
            }
            return UnlockResult.Failure(response.status, achievementFor(entry.name), response.message)
        }
        val unlocked = response.entry
            ?: return UnlockResult.Failure(response.status, achievementFor(entry.name), response.message)
        // The entry returned by the service replaces the local one, and logEntries runs after the
        // write.
        repository.insertEntry(unlocked)
        repository.logEntries(userId)
        return UnlockResult.Success(
            Achievement(unlocked.name, AchievementState.isHiddenOrLockedState(unlocked.state)),
            response.message
        )
    }

    /**
     * Pairs a returned entry with the service message, so logResults can pass that message on to
     * the event logger.
     */
    data class UnlockedEntry(val entry: AchievementEntry, val message: String?)

    companion object {
        /**
         * Builds the Achievement used on every failure path, with the id as its name and the
         * second argument fixed to true.
         */
        fun achievementFor(achievementId: String): Achievement = Achievement(achievementId, true)

        /**
         * The given profile is handled first, then each other guid from fetchProfileGuids. Within
         * a profile, expiry runs before sending, and sendAwaitUnlockEvents reads getPendingEntries
         * again, so it sees the rows as expireTimedOutUnlocks left them.
         */
        suspend fun syncPendingUnlocks(
            profileId: String,
            repository: AchievementRepository,
            service: AchievementService,
            eventLogger: AchievementEventLogger,
        ) {
            expireTimedOutUnlocks(profileId, repository, eventLogger)
            sendAwaitUnlockEvents(profileId, repository, service, eventLogger)
            // Then the same for every other stored profile.
            repository.fetchProfileGuids()
                .filter { it != profileId }
                .forEach { otherProfileId ->
                    expireTimedOutUnlocks(otherProfileId, repository, eventLogger)
                    sendAwaitUnlockEvents(otherProfileId, repository, service, eventLogger)
                }
        }

        private suspend fun expireTimedOutUnlocks(
            profileId: String,
            repository: AchievementRepository,
            eventLogger: AchievementEventLogger,
        ) {
            val entries = repository.getPendingEntries(profileId)
            if (entries.isEmpty()) {
                return
            }
            // An entry must pass both isExpired on its timestamp and isTenOrMore on its retry
            // count. Each match is logged as ERROR_TIMED_OUT with its retry count and metadata,
            // then set to LOCKED with a null timestamp. updateEntries runs even when no entry
            // matched.
            val expired = entries
                .filter { UnlockTimer.isExpired(it.unlockTimestamp) && UnlockTimer.isTenOrMore(it.unlockRetryCount) }
                .map { entry ->
                    val attempts = entry.unlockRetryCount
                    val ids = listOf(entry.name)
                    val metadata = repository.getMetadata(profileId, listOf(entry.name))
                    eventLogger.logResult(attempts, "ERROR_TIMED_OUT", ids, metadata, null)
                    entry.copy(unlockTimestamp = null, state = AchievementState.LOCKED)
                }
            repository.updateEntries(expired)
        }

        private suspend fun sendAwaitUnlockEvents(
            profileId: String,
            repository: AchievementRepository,
            service: AchievementService,
            eventLogger: AchievementEventLogger,
        ) {
            val entries = repository.getPendingEntries(profileId)
            if (entries.isEmpty()) {
                return
            }
            Log.d("nf_achievement_unlock", "sendAwaitUnlockEventsOfProfile $profileId")
            unlockInChunks(profileId, entries, repository, service, eventLogger)
        }

        private suspend fun unlockInChunks(
            profileId: String,
            entries: List<AchievementEntry>,
            repository: AchievementRepository,
            service: AchievementService,
            eventLogger: AchievementEventLogger,
        ) {
            // Chunks are sent one after another, each processed before the next goes out; for
            // example, 23 pending entries become service calls of 10, 10 and 3.
            for (chunk in entries.chunked(10)) {
                // The two TimeSource.now() readings bracket only the service call, and their
                // difference is logged with an ms label.
                val start = TimeSource.now()
                val responses = service.setAchievements(profileId, chunk, null)
                val end = TimeSource.now()
                Log.d("nf_achievement_unlock", "$profileId unlock (${chunk.size}) took ${end - start} ms")
                processResponses(responses, eventLogger, repository, profileId)
            }
        }

        private suspend fun processResponses(
            responses: List<AchievementService.EntryResult>,
            eventLogger: AchievementEventLogger,
            repository: AchievementRepository,
            profileId: String,
        ) {
            val succeeded = ArrayList<UnlockedEntry>()
            val rejected = ArrayList<UnlockedEntry>()
            val failed = ArrayList<UnlockedEntry>()
            // An empty response list leaves the chunk's rows untouched and logs nothing.
            if (responses.isEmpty()) {
                return
            }
            responses.forEach { sortResponse(it, succeeded, rejected, failed) }
            // Repository writes happen before event logging for the same chunk.
            updateEntries(succeeded, rejected, failed, profileId, repository)
            logResults(succeeded, rejected, eventLogger, profileId, repository)
        }

        private suspend fun updateEntries(
            succeeded: List<UnlockedEntry>,
            rejected: List<UnlockedEntry>,
            failed: List<UnlockedEntry>,
            profileId: String,
            repository: AchievementRepository,
        ) {
            // Succeeded rows are overwritten with the service's entries, rejected rows are
            // deleted, and failed rows go through mergeEntries for the profile.
            if (succeeded.isNotEmpty()) {
                repository.insertEntries(succeeded.map { it.entry })
            }
            if (rejected.isNotEmpty()) {
                repository.deleteEntries(rejected.map { it.entry })
            }
            if (failed.isEmpty()) {
                return
            }
            repository.mergeEntries(profileId, failed.map { it.entry })
        }

        private suspend fun logResults(
            succeeded: List<UnlockedEntry>,
            rejected: List<UnlockedEntry>,
            eventLogger: AchievementEventLogger,
            profileId: String,
            repository: AchievementRepository,
        ) {
            // Logs one event per entry, with its retry count and metadata; entries in the failed
            // list are not logged.
            succeeded.forEach { result ->
                val achievementId = result.entry.name
                val attempts = result.entry.unlockRetryCount
                val ids = listOf(achievementId)
                val metadata = repository.getMetadata(profileId, listOf(achievementId))
                eventLogger.logResult(attempts, "OK", ids, metadata, result.message)
            }
            rejected.forEach { result ->
                val achievementId = result.entry.name
                val attempts = result.entry.unlockRetryCount
                val ids = listOf(achievementId)
                val metadata = repository.getMetadata(profileId, listOf(achievementId))
                // Rejected entries are logged as ERROR_UNKNOWN_ACHIEVEMENT even when the service
                // answered ERROR_ARCHIVED_ACHIEVEMENT.
                eventLogger.logResult(attempts, "ERROR_UNKNOWN_ACHIEVEMENT", ids, metadata, result.message)
            }
        }

        /**
         * OK responses go to succeeded, unknown and archived to rejected, and ERROR_INTERNAL to
         * failed. Responses without an entry are dropped. Every other status, such as
         * ERROR_NETWORK, lands in no list, so updateEntries leaves those rows as they were.
         */
        fun sortResponse(
            response: AchievementService.EntryResult,
            succeeded: MutableList<UnlockedEntry>,
            rejected: MutableList<UnlockedEntry>,
            failed: MutableList<UnlockedEntry>,
        ) {
            when (response.status) {
                UnlockStatus.OK -> {
                    val entry = response.entry
                    if (entry != null) {
                        succeeded.add(UnlockedEntry(entry, response.message))
                    }
                }
                UnlockStatus.ERROR_UNKNOWN_ACHIEVEMENT, UnlockStatus.ERROR_ARCHIVED_ACHIEVEMENT -> {
                    val entry = response.entry
                    if (entry != null) {
                        rejected.add(UnlockedEntry(entry, response.message))
                    }
                }
                UnlockStatus.ERROR_INTERNAL -> {
                    val entry = response.entry
                    if (entry != null) {
                        failed.add(UnlockedEntry(entry, response.message))
                    }
                }
                else -> {}
            }
        }
    }
}
