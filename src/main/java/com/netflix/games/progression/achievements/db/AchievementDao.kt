package com.netflix.games.progression.achievements.db

import androidx.room.Dao
import kotlinx.coroutines.flow.Flow

/**
 * Reads and writes `achievement_table`; [AchievementDaoImpl] holds the queries and runs each
 * default method below in one transaction.
 */
@Dao
interface AchievementDao {
    suspend fun insertAll(vararg entries: AchievementEntry)

    suspend fun deleteByProfileAndName(profileGuid: String, name: String): Int

    suspend fun incrementUnlockRetryCount(profileGuid: String, name: String, state: Int)

    suspend fun incrementNotifyRetryCount(profileGuid: String, name: String, state: Int)

    /** Deletes every stored entry of the given entries' profiles, then stores the entries. */
    suspend fun replaceAll(entries: Array<AchievementEntry>) {
        entries.map { it.profileGuid }.distinct().forEach { guid ->
            getByProfile(guid).forEach { deleteByProfileAndName(guid, it.name) }
        }
        insertAll(*entries)
    }

    /**
     * Stores the profile's entries in place of the stored ones; a stored entry in state [type]
     * (unlocked here, the server not yet told) keeps its state, times and retry counts.
     */
    suspend fun replaceAchievements(
        profileGuid: String,
        entries: List<AchievementEntry>,
        type: Int = AchievementStatus.UNLOCKED_LOCAL_AWAIT_SERVER_UNLOCK.value,
    ) {
        val names = entries.map { it.name }.toSet()
        getByProfile(profileGuid).filter { it.name !in names }.forEach { deleteByProfileAndName(profileGuid, it.name) }
        updateAchievements(profileGuid, entries, type)
    }

    /** Stores the profile's entries beside the stored ones, with the same rule for state [type]. */
    suspend fun updateAchievements(
        profileGuid: String,
        entries: List<AchievementEntry>,
        type: Int = AchievementStatus.UNLOCKED_LOCAL_AWAIT_SERVER_UNLOCK.value,
    ) {
        val pending = getByProfileAndState(profileGuid, type).associateBy { it.name }
        val merged = entries.map { entry ->
            pending[entry.name]?.let {
                entry.copy(
                    state = it.state,
                    unlockTimestamp = it.unlockTimestamp,
                    notificationTimestamp = it.notificationTimestamp,
                    unlockRetryCount = it.unlockRetryCount,
                    notifyRetryCount = it.notifyRetryCount,
                )
            } ?: entry
        }
        insertAll(*merged.toTypedArray())
    }

    suspend fun getByProfile(profileGuid: String): List<AchievementEntry>

    suspend fun getByProfileAndState(profileGuid: String, state: Int): List<AchievementEntry>

    suspend fun getByProfileAndName(profileGuid: String, name: String): AchievementEntry?

    suspend fun getByProfileAndNames(profileGuid: String, names: List<String>): List<AchievementEntry>

    fun countByProfile(profileGuid: String): Flow<Int>

    suspend fun getProfileGuids(): List<String>

    fun observeByProfileAndState(profileGuid: String, state: Int): Flow<List<AchievementEntry>>

    fun countByProfileAndStates(profileGuid: String, states: List<Int>): Flow<Int>

    fun observeSorted(
        profileGuid: String,
        activeStates: List<Int>,
        recentlyUnlockedStates: List<Int>,
        memoryOrder: List<Int>,
    ): Flow<List<AchievementEntry>>

    suspend fun getByProfileAndStateOrdered(profileGuid: String, state: Int): List<AchievementEntry>

    suspend fun getByProfileAndStateOrderedByNotification(profileGuid: String, state: Int): List<AchievementEntry>

    suspend fun hasAchievements(): Boolean
}
