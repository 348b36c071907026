package com.netflix.games.progression.achievements.db

/** The stored state of an achievement as the server's list gives it. */
object AchievementObjectiveType {
    /**
     * Locked and hidden, locked, unlocked and already marked read on the server (notified), or unlocked and
     * not yet marked read (the player is still to be notified).
     */
    fun from(hidden: Boolean, locked: Boolean, markedRead: Boolean): AchievementStatus = when {
        hidden && locked -> AchievementStatus.LOCKED_HIDDEN
        locked -> AchievementStatus.LOCKED
        markedRead -> AchievementStatus.UNLOCKED_NOTIFIED
        else -> AchievementStatus.UNLOCKED_NOTIFY_USER
    }
}
