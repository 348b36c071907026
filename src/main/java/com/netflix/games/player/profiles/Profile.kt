package com.netflix.games.player.profiles

/**
 * Represents a profile providing a player identity
 *
 * @param playerId the service ID for the player profile
 * @param handle the service handle for the player profile ID
 */
open class Profile(val playerId: String, val handle: String?) {
    /**
     * Only playerId and handle are compared, so subclasses differing only in preferredLanguage are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Profile) return false

        if (playerId != other.playerId) return false
        if (handle != other.handle) return false

        return true
    }

    /**
     * Uses the same fields as equals; a null handle contributes 0.
     */
    override fun hashCode(): Int = 31 * playerId.hashCode() + (handle?.hashCode() ?: 0)
}
