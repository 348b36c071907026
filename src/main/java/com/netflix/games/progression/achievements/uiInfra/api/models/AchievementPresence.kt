package com.netflix.games.progression.achievements.uiInfra.api.models

/**
 * Whether the game has achievements stored for the player, as the last refresh found them. While none
 * are, a sync is pending; once some are, or while no refresh has looked with a profile selected (a sign-in
 * reports the login before its profile is picked), a profile change may refresh them.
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

    /** Set once a refresh has run with a profile selected. */
    @Volatile
    var profileChecked = false

    fun canRefresh(): Boolean = present || !profileChecked

    fun needsSync(): Boolean = !present
}
