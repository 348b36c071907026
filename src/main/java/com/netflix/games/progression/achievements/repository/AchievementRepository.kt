package com.netflix.games.progression.achievements.repository

import com.netflix.games.network.NetworkStatus
import com.netflix.games.progression.achievements.Achievement
import com.netflix.games.progression.achievements.AchievementStatus
import com.netflix.games.progression.achievements.AchievementsResult
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementStatusConverter
import com.netflix.games.progression.achievements.remote.AchievementsClient
import com.netflix.games.progression.achievements.uiInfra.api.AchievementQuery
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsApi
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.mediaclient.Log

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

class AchievementRepository(
    private val achievementsApi: AchievementsApi,
    private val achievementsClient: AchievementsClient,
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
            achievementsApi.observeAchievements(profileId, query)
        } else {
            flowOf(emptyList<AchievementEntry>())
        }
    }

    suspend fun loadAchievements(source: String?): AchievementsResult {
        val profileId = this.profileId ?: return AchievementsResult.Failure(
            AchievementStatus.ERROR_USER_PROFILE_NOT_SELECTED,
        )
        // Offline without anything stored locally there is nothing to show
        if (!networkStatus.isConnected() && !isValid(profileId)) {
            return AchievementsResult.Failure(AchievementStatus.ERROR_NETWORK)
        }
        val sync = syncAchievements(source)
        // Read after the sync so freshly saved achievements are included.
        val entries = achievementsApi.getAchievements(profileId)
        val achievements = entries.map { entry ->
            Achievement(
                entry.title,
                AchievementStatusConverter.toAchievementStatus(entry.achievementStatus),
            )
        }
        // Everything returned here is marked seen, even when the result below is a failure.
        achievementsApi.markAchievementsSeen(profileId)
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
        if (!networkStatus.isConnected()) {
            return SyncResult(AchievementStatus.ERROR_NETWORK)
        }
        Log.d("nf_achievements_operationGet", "refreshAchievements")
        val profileId = this.profileId
            ?: return SyncResult(AchievementStatus.ERROR_USER_PROFILE_NOT_SELECTED, null)
        val result = achievementsClient.fetchAchievements(profileId, source)
        // The database is written only on an OK status with a non-null list; any other result
        // leaves stored achievements unchanged.
        if (result.status == AchievementStatus.OK) {
            val fetched = result.achievements
            if (fetched != null) {
                achievementsApi.saveAchievements(fetched)
            }
        }

        return SyncResult(result.status, result.message)
    }

    fun observeAchievementCount(): Flow<AchievementCount> {
        val profileId = profileId
        return if (profileId != null) {
            CoroutineScope(Dispatchers.IO).launch { syncAchievements() }
            val total = achievementsApi.observeTotalCount(profileId)
            val completed = achievementsApi.observeCompletedCount(profileId)
            // zip pairs the nth total with the nth completed count, so a count is emitted only
            // after both flows have emitted.
            total.zip(completed) { totalCount, completedCount -> AchievementCount(totalCount, completedCount) }
        } else {
            flowOf(AchievementCount(0, 0))
        }
    }

    /**
     * Local data counts as present only when the current completed count is above zero, so stored
     * achievements with none completed are treated as nothing to show.
     */
    private suspend fun isValid(profileId: String) = achievementsApi.observeCompletedCount(profileId).first() > 0
}
