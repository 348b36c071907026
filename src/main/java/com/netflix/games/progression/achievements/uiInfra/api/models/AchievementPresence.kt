package com.netflix.games.progression.achievements.uiInfra.api.models

/**
 * Whether the game has achievements stored for the player, as the last refresh found them. While none
 * are, a sync is pending; once some are, a profile change may refresh them.
 */
class AchievementPresence {
    @Volatile
    private var present = false

    fun markPresent() {
        present = true
    }

    fun setPresent(present: Boolean) {
        this.present = present
    }

    fun arePresent(): Boolean = present

    fun canRefresh(): Boolean = present

    fun needsSync(): Boolean = !present
}
