package com.netflix.games.player.access;

import androidx.annotation.Nullable;

/**
 * A change of the player's access: the access info now and the one before it, each null without a player.
 * Plain getters, as the game's code and the SDK's Kotlin both read it (getCurrent() and current).
 */
public final class PlayerAccessEvent {
    @Nullable private final PlayerAccessInfo current;
    @Nullable private final PlayerAccessInfo previous;

    public PlayerAccessEvent(@Nullable PlayerAccessInfo current, @Nullable PlayerAccessInfo previous) {
        this.current = current;
        this.previous = previous;
    }

    @Nullable
    public PlayerAccessInfo getCurrent() {
        return current;
    }

    @Nullable
    public PlayerAccessInfo getPrevious() {
        return previous;
    }

    public PlayerAccessEventType eventType() {
        return current != null && previous == null ? PlayerAccessEventType.ACCESS_GAINED : PlayerAccessEventType.ACCESS_CHANGED;
    }

    @Override
    public String toString() {
        return "PlayerAccessEvent(current=" + current + ", previous=" + previous + ")";
    }
}
