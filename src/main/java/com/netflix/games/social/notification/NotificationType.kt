package com.netflix.games.social.notification

/** What a social notification tells the player: an invitation came in, or an invitation the player sent was accepted. */
enum class NotificationType {
    INCOMING_INVITE,
    OUTGOING_INVITE_ACCEPTED,
}
