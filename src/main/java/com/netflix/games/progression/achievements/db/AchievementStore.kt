package com.netflix.games.progression.achievements.db

import kotlinx.coroutines.flow.Flow

interface AchievementStore {
    suspend fun isInitialized(): Boolean

    /**
     * Returns a list of all DB entries for the given Profile GUID with the given Status, or UNLOCKED_NOTIFY_USER if not provided
     */
    suspend fun getNotifyAchievements(
        name: String,
        status: Int = AchievementStatus.UNLOCKED_NOTIFY_USER.value,
    ): List<AchievementEntry>

    /**
     * Returns a list of all DB entries for the given Profile GUID with the status that indicates that the achievement notification has been sent,
     * but the server hasn't yet confirmed that it knows of this achievement notification.
     */
    suspend fun getAchievementsAwaitingServerNotify(
        name: String,
        status: Int = AchievementStatus.UNLOCKED_AWAIT_SERVER_NOTIFY.value,
    ): List<AchievementEntry>

    /**
     * Returns a list of all DB entries for the given Profile GUID with the status that indicates that the achievement has been unlocked locally,
     * but the server hasn't yet confirmed that it has been unlocked for the profile.
     */
    suspend fun getAchievementsAwaitingServerUnlock(
        name: String,
        status: Int = AchievementStatus.UNLOCKED_LOCAL_AWAIT_SERVER_UNLOCK.value,
    ): List<AchievementEntry>

    /**
     * get list of achievements given the ids
     */
    suspend fun getAchievements(
        name: String,
        ids: List<String>,
    ): List<AchievementEntry>

    suspend fun incrementRetryCount(
        name: String,
        id: String,
        retryCount: Int,
    )

    suspend fun getRetryCount(
        name: String,
        id: String,
    ): Int

    suspend fun incrementAwaitNotifyRetryCount(
        name: String,
        notifies: List<AchievementEntry>,
        retryCount: Int = AchievementStatus.UNLOCKED_AWAIT_SERVER_NOTIFY.value,
    ) {
        notifies.forEach { setAchievementStatus(name, it.name, retryCount) }
    }

    suspend fun incrementAwaitUnlockRetryCount(
        name: String,
        unlocks: List<AchievementEntry>,
        retryCount: Int = AchievementStatus.UNLOCKED_LOCAL_AWAIT_SERVER_UNLOCK.value,
    ) {
        unlocks.forEach { incrementRetryCount(name, it.name, retryCount) }
    }

    suspend fun getAchievements(name: String): List<AchievementEntry>

    suspend fun saveAchievements(achievements: Array<out AchievementEntry>)

    /** Reactive list of entries for the given profile, filtered by the given status lists. */
    fun getAchievementsFlow(
        name: String,
        statuses: List<Int>,
        unlockStatuses: List<Int> = AchievementStatus.unlockingOrUnlockedStates(),
        hiddenStatuses: List<Int> = AchievementStatus.hiddenOrLockedStates(),
    ): Flow<List<AchievementEntry>>

    /** Scalar reactive count of achievements in the given statuses.  Default statuses = [3, 4, 5, 6]. */
    fun countUnlockAchievementsFlow(
        name: String,
        statuses: List<Int> = AchievementStatus.unlockingOrUnlockedStates(),
    ): Flow<Int>

    /**
     * By default this emits only entries with status 4, not 5 or 6.
     */
    fun getNotifyAchievementsFlow(
        name: String,
        status: Int = AchievementStatus.UNLOCKED_NOTIFY_USER.value,
    ): Flow<List<AchievementEntry>>

    fun getRetryCountFlow(name: String): Flow<Int>

    suspend fun getAllIds(): List<String>

    /** Merges each entry with the stored one when their statuses differ, keeping the further-along status, then saves them. */
    suspend fun putAchievements(achievements: Array<AchievementEntry>) {
        // Statuses are compared by their numeric value, so the higher value is treated as further
        // along. For example, a stored 5 and an incoming 4 keep the stored entry as the base.
        val resolved =
            achievements
                .map { entry ->
                    val existing = updateAchievement(entry.profileGuid, entry.name)
                    if (existing != null && entry.state.value != existing.state.value) {
                        val base = if (entry.state.value > existing.state.value) entry else existing
                        // The retry counts take the larger of the two values, while
                        // lockedSortOrder always comes from the incoming entry, even when the stored
                        // entry is the base.
                        base.copy(
                            unlockRetryCount = entry.unlockRetryCount.coerceAtLeast(existing.unlockRetryCount),
                            notifyRetryCount = entry.notifyRetryCount.coerceAtLeast(existing.notifyRetryCount),
                            lockedSortOrder = entry.lockedSortOrder,
                        )
                    } else {
                        // Equal statuses also land here, so the incoming entry replaces the stored
                        // one field for field.
                        entry
                    }
                }.toTypedArray()
        // All resolved entries are saved in one call, in input order.
        saveAchievements(resolved)
    }

    suspend fun updateAchievement(
        group: String,
        id: String,
    ): AchievementEntry?

    suspend fun setAchievementStatus(
        name: String,
        id: String,
        status: Int,
    )
}
