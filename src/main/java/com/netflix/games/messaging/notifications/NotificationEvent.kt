package com.netflix.games.messaging.notifications

/** What happened to a notification, as the game reports it. */
enum class NotificationEvent {
    RECEIVED,
    PRESENTED,
    ACKNOWLEDGED,
    DISMISSED,
    IGNORED,
    SCHEDULED,
}
