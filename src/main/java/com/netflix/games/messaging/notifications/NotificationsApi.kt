package com.netflix.games.messaging.notifications

/** Push notifications as the game calls them: the events of its notifications and the device's push token. */
interface NotificationsApi {
    fun handleNotificationEvent(notificationEvent: NotificationEvent, jsonData: String)

    fun registerNotificationToken(notificationToken: String)
}
