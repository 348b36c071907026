package com.netflix.games.messaging.api

import com.netflix.games.Outcome
import com.netflix.games.messaging.notifications.NotificationEvent

/** The SDK's push notifications: the events of a notification go to the client log; the device's token is registered with the server or revoked. */
interface NotificationsService {
    fun notifyMessagingEvent(notificationEvent: NotificationEvent, jsonData: String): Outcome<Unit, NotifyEventError>

    suspend fun registerToken(notificationToken: String): Outcome<Unit, RegisterTokenError>

    suspend fun revokeToken(notificationToken: String): Outcome<Unit, RevokeTokenError>

    sealed interface NotifyEventError {
        data class Unexpected(val error: Throwable) : NotifyEventError
    }

    sealed interface RegisterTokenError {
        data object Timeout : RegisterTokenError
        data class Unexpected(val error: Throwable) : RegisterTokenError
        data class Failure(val code: Int, val message: String?) : RegisterTokenError
    }

    sealed interface RevokeTokenError {
        data object Timeout : RevokeTokenError
        data class Unexpected(val error: Throwable) : RevokeTokenError
        data class Failure(val code: Int, val message: String?) : RevokeTokenError
    }
}

/** The push token that was last registered. */
interface TokenStorage {
    fun getToken(): String?

    fun saveToken(token: String)
}
