/*
 * Holds one player's access in two fields set once in the constructor; PlayerAccessEvent carries
 * it as its current and previous values, and toString prints both for logs.
 */
package com.netflix.games.player.access;

import androidx.annotation.NonNull;

/** The player who has access: the profile's player id and its membership. */
public final class PlayerAccessInfo {
    @NonNull private final String playerId;
    @NonNull private final MembershipStatus membershipStatus;

    public PlayerAccessInfo(@NonNull String playerId, @NonNull MembershipStatus membershipStatus) {
        this.playerId = playerId;
        this.membershipStatus = membershipStatus;
    }

    @NonNull
    public String getPlayerId() {
        return playerId;
    }

    @NonNull
    public MembershipStatus getMembershipStatus() {
        return membershipStatus;
    }

    @Override
    public String toString() {
        // Both fields go into the text as they are, so a logged event shows the player id in full.
        return "PlayerAccessInfo(playerId=" + playerId + ", membershipStatus=" + membershipStatus + ")";
    }
}
