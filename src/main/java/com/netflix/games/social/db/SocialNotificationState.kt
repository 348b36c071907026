package com.netflix.games.social.db

import com.netflix.games.social.network.SocialContact
import com.netflix.games.social.notification.NotificationType

/**
 * Where a stored player stands in the notification cycle: a notification to show (NOTIFY_ON_*), shown to the
 * player (NOTIFIED_ON_*), then acknowledged to the server (*_ACKNOWLEDGED). The value is the stored number.
 */
enum class SocialNotificationState(val value: Int) {
    NONE(0),
    NOTIFY_ON_INCOMING_INVITE(1),
    NOTIFIED_ON_INCOMING_INVITE(2),
    NOTIFIED_ON_INCOMING_INVITE_ACKNOWLEDGED(3),
    NOTIFY_ON_OUTGOING_INVITE_ACCEPTED(4),
    NOTIFIED_ON_OUTGOING_INVITE_ACCEPTED(5),
    NOTIFIED_ON_OUTGOING_INVITE_ACCEPTED_ACKNOWLEDGED(6);

    /** After a notification of [type] was shown: the state that says so; any other state stays. */
    fun onNotified(type: NotificationType): SocialNotificationState = when {
        this == NOTIFY_ON_INCOMING_INVITE && type == NotificationType.INCOMING_INVITE -> NOTIFIED_ON_INCOMING_INVITE
        this == NOTIFY_ON_OUTGOING_INVITE_ACCEPTED && type == NotificationType.OUTGOING_INVITE_ACCEPTED ->
            NOTIFIED_ON_OUTGOING_INVITE_ACCEPTED
        else -> this
    }

    companion object {
        private val incomingStates =
            setOf(NOTIFY_ON_INCOMING_INVITE, NOTIFIED_ON_INCOMING_INVITE, NOTIFIED_ON_INCOMING_INVITE_ACKNOWLEDGED)

        /**
         * The state of a player the server lists: an invitation not seen before is to be notified; a player
         * the signed-in player had invited who is now a friend, an accepted invitation to notify; else the
         * stored state stays (NONE for a new player).
         */
        fun onServerEntry(existingEntry: SocialPlayerEntry?, serverEntry: SocialContact): SocialNotificationState {
            val current = existingEntry?.notificationState ?: NONE
            return when (serverEntry.relationship) {
                SocialRelationship.INCOMING_INVITE, SocialRelationship.MUTUAL_INVITE ->
                    if (current in incomingStates) current else NOTIFY_ON_INCOMING_INVITE
                SocialRelationship.CONNECTED -> when (existingEntry?.relationship) {
                    SocialRelationship.OUTGOING_INVITE, SocialRelationship.MUTUAL_INVITE -> NOTIFY_ON_OUTGOING_INVITE_ACCEPTED
                    else -> current
                }
                else -> current
            }
        }
    }
}

/** The state after a real-time relationship change to [relationship]: a new invitation is to be notified, an ended relationship has none. */
fun SocialNotificationState.onNrtsEvent(relationship: SocialRelationship): SocialNotificationState = when (relationship) {
    SocialRelationship.INCOMING_INVITE, SocialRelationship.MUTUAL_INVITE ->
        if (this == SocialNotificationState.NONE) SocialNotificationState.NOTIFY_ON_INCOMING_INVITE else this
    SocialRelationship.NONE, SocialRelationship.BLOCKED -> SocialNotificationState.NONE
    else -> this
}

/** The state after an invitation was rejected and the relationship became [relationship]: none left when nothing remains. */
fun SocialNotificationState.onRejectInvite(relationship: SocialRelationship): SocialNotificationState =
    if (relationship == SocialRelationship.NONE) SocialNotificationState.NONE else this
