/*
 * Defines how a stored relationship changes when an invite is rejected or a new relationship event
 * arrives. BLOCKED and CONNECTED hold against invite and suggestion events, and invites from both
 * sides combine into MUTUAL_INVITE.
 */
package com.netflix.games.social.db

/**
 * Rejecting drops a pending or suggested state to NONE and keeps BLOCKED and CONNECTED; for
 * example, INCOMING_INVITE becomes NONE.
 */
fun SocialRelationship.onRejectInvite(): SocialRelationship {
    return when (this) {
        SocialRelationship.BLOCKED, SocialRelationship.CONNECTED -> this
        else -> SocialRelationship.NONE
    }
}

/**
 * Maintain a state machine between player relationship
 */
fun SocialRelationship.onRelationshipEvent(newRelationship: SocialRelationship): SocialRelationship {
    // The when covers every enum entry, so adding a state needs a new branch here.
    return when (newRelationship) {
        // No other states can overcome block event
        SocialRelationship.BLOCKED -> SocialRelationship.BLOCKED
        // unless receive block event first, can override any state with CONNECTED
        SocialRelationship.CONNECTED -> if (this == SocialRelationship.BLOCKED) this else newRelationship
        // For example, INCOMING_INVITE followed by OUTGOING_INVITE gives MUTUAL_INVITE, while NONE
        // or SUGGESTED simply becomes OUTGOING_INVITE.
        SocialRelationship.OUTGOING_INVITE -> when (this) {
            SocialRelationship.BLOCKED, SocialRelationship.CONNECTED -> this
            SocialRelationship.MUTUAL_INVITE, SocialRelationship.INCOMING_INVITE -> SocialRelationship.MUTUAL_INVITE
            else -> newRelationship
        }

        // Any state other than BLOCKED or CONNECTED ends up as MUTUAL_INVITE.
        SocialRelationship.MUTUAL_INVITE -> when (this) {
            SocialRelationship.BLOCKED, SocialRelationship.CONNECTED -> this
            SocialRelationship.OUTGOING_INVITE, SocialRelationship.INCOMING_INVITE -> SocialRelationship.MUTUAL_INVITE
            else -> newRelationship
        }

        // This mirrors the outgoing case: OUTGOING_INVITE followed by INCOMING_INVITE gives
        // MUTUAL_INVITE.
        SocialRelationship.INCOMING_INVITE -> when (this) {
            SocialRelationship.BLOCKED, SocialRelationship.CONNECTED -> this
            SocialRelationship.OUTGOING_INVITE, SocialRelationship.MUTUAL_INVITE -> SocialRelationship.MUTUAL_INVITE
            else -> newRelationship
        }

        // A NONE event replaces every current state, BLOCKED and CONNECTED included.
        SocialRelationship.NONE -> newRelationship
        // A suggestion applies only to a player with no relationship; for example, OUTGOING_INVITE
        // stays OUTGOING_INVITE.
        SocialRelationship.SUGGESTED -> when (this) {
            SocialRelationship.NONE -> newRelationship
            else -> this
        }
    }
}
