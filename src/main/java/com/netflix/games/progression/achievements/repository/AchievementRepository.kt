package com.netflix.games.progression.achievements.repository

import com.netflix.games.network.NetworkMonitor as NetworkStatus
import com.netflix.games.progression.achievements.Achievement
import com.netflix.games.progression.achievements.AchievementResult as AchievementStatus
import com.netflix.games.progression.achievements.AchievementsResult
import com.netflix.games.progression.achievements.db.AchievementDbManager
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.events.AchievementEventLogger
import com.netflix.games.progression.achievements.unlock.AchievementUnlocker
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.games.progression.achievements.db.AchievementStatus.Companion as AchievementStatusConverter
import com.netflix.games.progression.achievements.uiInfra.api.AchievementFilter as AchievementQuery
import com.netflix.games.progression.achievements.uiInfra.api.set as AchievementsApi
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.mediaclient.Log

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class AchievementSync(
    private val achievementsApi: AchievementsApi,
    private val achievementsClient: AchievementRepository,
    private val profileId: String?,
    private val networkStatus: NetworkStatus,
) {
    data class SyncResult(
        val status: AchievementStatus,
        val message: String? = null,
    )

    fun observeAchievements(query: AchievementQuery): Flow<List<AchievementEntry>> {
        val profileId = this.profileId
        return if (profileId != null) {
            // The sync runs in its own scope and is not cancelled with the caller; the returned
            // flow shows stored rows at once and picks up fetched ones once they are saved.
            CoroutineScope(Dispatchers.IO).launch { syncAchievements() }
            achievementsApi.observeFilteredEntries(profileId, query)
        } else {
            flowOf(emptyList<AchievementEntry>())
        }
    }

    suspend fun loadAchievements(source: String?): AchievementsResult {
        val profileId = this.profileId ?: return AchievementsResult.Failure(
            AchievementStatus.ERROR_USER_PROFILE_NOT_SELECTED,
        )
        // Offline without anything stored locally there is nothing to show
        if (!networkStatus.isOnline() && !isValid(profileId)) {
            return AchievementsResult.Failure(AchievementStatus.ERROR_NETWORK)
        }
        val sync = syncAchievements(source)
        // Read after the sync so freshly saved achievements are included.
        val entries = achievementsApi.getEntries(profileId)
        val achievements = entries.map { entry ->
            Achievement(
                entry.name,
                AchievementStatusConverter.isHiddenOrLockedState(entry.state),
            )
        }
        // Everything returned here is marked seen, even when the result below is a failure.
        achievementsApi.logEntries(profileId)
        // A failed sync still yields the stored achievements when there are any
        if (sync.status != AchievementStatus.OK && !isValid(profileId)) {
            return AchievementsResult.Failure(sync.status, sync.message)
        }
        return AchievementsResult.Success(achievements, sync.message)
    }

    /**
     * Fetches the achievements from the server and saves them in the local database.
     */
    suspend fun syncAchievements(source: String? = null): SyncResult {
        // Connectivity is checked before the profile, so offline with no profile reports
        // ERROR_NETWORK.
        if (!networkStatus.isOnline()) {
            return SyncResult(AchievementStatus.ERROR_NETWORK)
        }
        Log.d("nf_achievements_operationGet", "refreshAchievements")
        val profileId = this.profileId
            ?: return SyncResult(AchievementStatus.ERROR_USER_PROFILE_NOT_SELECTED, null)
        val result = achievementsClient.fetchAchievements(profileId, source)
        // The database is written only on an OK status with a non-null list; any other result
        // leaves stored achievements unchanged.
        if (result.status == AchievementStatus.OK) {
            val fetched = result.entries
            if (fetched != null) {
                achievementsApi.syncEntries(fetched)
            }
        }

        return SyncResult(result.status!!, result.message)
    }

    fun observeAchievementCount(): Flow<AchievementCount> {
        val profileId = profileId
        return if (profileId != null) {
            CoroutineScope(Dispatchers.IO).launch { syncAchievements() }
            val total = achievementsApi.observeCount(profileId)
            val completed = achievementsApi.observeLatestDiff(profileId)
            // combine pairs the latest total with the latest completed count: a count is emitted once
            // both flows have emitted, and again when either changes. The two queries start and
            // re-run on their own, so pairing their nth values could keep a stale count.
            total.combine(completed) { totalCount, completedCount -> AchievementCount(totalCount, completedCount ?: 0) }
        } else {
            flowOf(AchievementCount(0, 0))
        }
    }

    /**
     * Local data counts as present only when the current completed count is above zero, so stored
     * achievements with none completed are treated as nothing to show.
     */
    private suspend fun isValid(profileId: String) = (achievementsApi.observeLatestDiff(profileId).first() ?: 0) > 0

    companion object {
        /**
         * Sends the unlocks that wait for the server (the profile's first, then the other stored profiles'), then
         * stores the profile's list from the server. Without a profile nothing is sent.
         */
        suspend fun sendEvents(
            profileGuid: String?,
            database: AchievementDbManager,
            service: AchievementRepository,
            eventLogger: AchievementEventLogger,
            networkStatus: NetworkStatus,
        ) {
            profileGuid ?: return
            AchievementUnlocker.syncPendingUnlocks(profileGuid, database, service, eventLogger)
            AchievementSync(database, service, profileGuid, networkStatus).syncAchievements()
        }
    }
}

interface AchievementRepository {
    /**
     * Set entries
     */
    suspend fun setAchievements(
        profileId: String?,
        achievementEntries: List<AchievementEntry>,
        requestName: String?,
    ): List<EntryResult>

    /**
     * Follows the same contract as setAchievements and returns per-entry results.
     */
    suspend fun diffAchievements(
        profileId: String?,
        achievementEntries: List<AchievementEntry>,
        requestName: String?,
    ): List<EntryResult>

    /**
     * Set the client object for communication with the server
     */
    fun setClient(client: GraphQLClient)

    /**
     * Fetch the achievements for a given user profile
     */
    suspend fun fetchAchievements(profileId: String?, requestName: String?): ListResult

    /**
     * Result details for setting or diffing an achievement entry
     */
    sealed interface EntryResult {
        val message: String?
        val entry: AchievementEntry?
        val status: AchievementStatus

        data class Success(
            override val entry: AchievementEntry,
            override val message: String?,
        ) : EntryResult {
            /**
             * A Success always reports OK, so the status cannot be set by the caller.
             */
            override val status = AchievementStatus.OK
        }

        /**
         * The entry may be null when a failure is not tied to one submitted entry.
         */
        data class Failure(
            override val status: AchievementStatus,
            override val entry: AchievementEntry? = null,
            @JvmField val extra: String? = null,
            override val message: String? = null,
        ): EntryResult
    }

    /**
     * Result for the fetching of the list of achievements for a user
     */
    sealed interface ListResult {
        val status: AchievementStatus?
        val entries: List<AchievementEntry>?
        val message: String?

        data class Entries(
            override val entries: List<AchievementEntry>?,
            override val message: String?,
        ) : ListResult {
            // The status is always OK, even when entries is null.
            override val status = AchievementStatus.OK
        }

        data class ErrorList(
            override val status: AchievementStatus,
            override val message: String? = null,
        ) : ListResult {
            /**
             * Typed Nothing? so an ErrorList can never carry entries.
             */
            override val entries: Nothing? = null
        }
    }
}
