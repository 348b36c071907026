/*
 * Gives each achievement state a stored integer code and groups those codes into fixed lists that
 * callers use to filter stored entries by state. The companion builds a code-to-state map and the
 * lists once, the predicates test a state's code against them, and fromFlags picks a state from
 * three booleans.
 */
package com.netflix.games.progression.achievements.db

/**
 * No entry uses code 1, so looking up 1 in statusByValue returns null.
 */
enum class AchievementStatus(val value: Int) {
    LOCKED_HIDDEN(0),
    LOCKED(2),
    UNLOCKED_LOCAL_AWAIT_SERVER_UNLOCK(3),
    UNLOCKED_NOTIFY_USER(4),
    UNLOCKED_AWAIT_SERVER_NOTIFY(5),
    UNLOCKED_NOTIFIED(6),
    ;

    companion object {
        /**
         * The codes are distinct, so each key maps to exactly one entry.
         */
        private val statusByValue = entries.associateBy { it.value }
        private val hiddenValues = listOf(LOCKED_HIDDEN.value)
        private val hiddenOrLockedValues = listOf(LOCKED_HIDDEN.value, LOCKED.value)
        /**
         * This holds the same codes as hiddenOrLockedValues, so isHiddenOrLockedSnapshot and
         * isHiddenOrLockedState agree for every state.
         */
        private val hiddenOrLockedSnapshot = listOf(LOCKED_HIDDEN.value, LOCKED.value)
        private val unlockingOrUnlockedValues =
            listOf(
                UNLOCKED_LOCAL_AWAIT_SERVER_UNLOCK.value,
                UNLOCKED_NOTIFY_USER.value,
                UNLOCKED_AWAIT_SERVER_NOTIFY.value,
                UNLOCKED_NOTIFIED.value,
            )
        /**
         * Code 3 is left out, so only 4, 5 and 6 count as notify states.
         */
        private val notifyValues = listOf(UNLOCKED_NOTIFY_USER.value, UNLOCKED_AWAIT_SERVER_NOTIFY.value, UNLOCKED_NOTIFIED.value)

        @JvmField
        val lockedOrAwaitingUnlockValues = listOf(LOCKED.value, UNLOCKED_LOCAL_AWAIT_SERVER_UNLOCK.value)

        fun statusByValue(): Map<Int, AchievementStatus> = statusByValue

        fun hiddenStates(): List<Int> = hiddenValues

        fun hiddenOrLockedStates(): List<Int> = hiddenOrLockedValues

        fun isHiddenOrLockedSnapshot(status: AchievementStatus): Boolean = status.value in hiddenOrLockedSnapshot

        fun unlockingOrUnlockedStates(): List<Int> = unlockingOrUnlockedValues

        fun notifyStates(): List<Int> = notifyValues

        fun isHidden(status: AchievementStatus): Boolean = status.value in hiddenValues

        fun isHiddenOrLockedState(status: AchievementStatus): Boolean = status.value in hiddenOrLockedValues

        fun isNotifyState(status: AchievementStatus): Boolean = status.value in notifyValues

        fun isNotifyUser(status: AchievementStatus): Boolean = status.value == UNLOCKED_NOTIFY_USER.value

        fun isNotified(status: AchievementStatus): Boolean = status.value == UNLOCKED_NOTIFIED.value

        fun isAwaitingUnlock(status: AchievementStatus): Boolean = status.value == UNLOCKED_LOCAL_AWAIT_SERVER_UNLOCK.value

        fun fromFlags(
            hidden: Boolean,
            locked: Boolean,
            notified: Boolean,
        ): AchievementStatus =
            when {
                // The branch order decides conflicts: hidden beats everything, and notified beats
                // locked. For example, hidden=true with notified=true gives LOCKED_HIDDEN,
                // locked=true with notified=true gives UNLOCKED_NOTIFIED, and all false gives
                // UNLOCKED_NOTIFY_USER.
                hidden -> LOCKED_HIDDEN
                notified -> UNLOCKED_NOTIFIED
                locked -> LOCKED
                else -> UNLOCKED_NOTIFY_USER
            }
    }
}
