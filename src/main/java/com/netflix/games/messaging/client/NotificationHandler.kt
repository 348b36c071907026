/*
 * Declares the contract for handling an incoming notification event with its raw JSON payload, and
 * for pushing a notification token to a backend by update or by registration. Each suspend method
 * returns an Outcome typed with its own sealed result family.
 */
package com.netflix.games.messaging.client

import com.netflix.games.Outcome
import com.netflix.games.messaging.notifications.NotificationEvent

interface NotificationHandler {
    suspend fun handleEvent(notificationEvent: NotificationEvent, jsonData: String): Outcome<Unit, HandleEventResult>

    suspend fun updateToken(token: String): Outcome<Unit, TokenUpdateResult>

    suspend fun registerToken(token: String): Outcome<Unit, TokenRegistrationResult>

    /**
     * Event handling has only a failure variant, which carries the thrown error.
     */
    sealed interface HandleEventResult {
        data class Failure(val error: Throwable) : HandleEventResult
    }

    sealed interface TokenUpdateResult {
        data class Updated(val count: Int, val message: String?) : TokenUpdateResult
        data object Unchanged : TokenUpdateResult
        data class Failure(val error: Throwable) : TokenUpdateResult
    }

    sealed interface TokenRegistrationResult {
        data class Updated(val count: Int, val message: String?) : TokenRegistrationResult
        data object Unchanged : TokenRegistrationResult
        data class Failure(val error: Throwable) : TokenRegistrationResult
    }
}
