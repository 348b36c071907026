/*
 * Builds the push-notification client from parts that share one log sink and one token store. The
 * registrar and the handler both forward to a single NotificationsServiceImpl, so every
 * registration, revocation and event report reaches the server or the client log through that one
 * service. The handler turns the service's error types into its own failure types, while the
 * registrar only logs the outcome and hands nothing back.
 */
package com.netflix.games.messaging.client

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.netflix.games.Outcome
import com.netflix.games.cl.DefaultClLogger
import com.netflix.games.logging.LogConfig
import com.netflix.games.logging.LogSink
import com.netflix.games.messaging.api.NotificationsService
import com.netflix.games.messaging.notifications.DefaultTokenStorage
import com.netflix.games.messaging.notifications.NotificationEvent
import com.netflix.games.messaging.notifications.NotificationsApi
import com.netflix.games.messaging.notifications.NotificationsServiceImpl
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.AgentProvider
import com.netflix.fcm.MessagingConfig as FcmMessagingConfig

/**
 * Makes the game's [NotificationsApi]: a [NotificationsClientImpl] over the SDK's [NotificationsServiceImpl], which
 * registers the token while the player allows notifications and revokes it otherwise. Onboarding runs when the
 * push library's messaging onboarding is on.
 */
object NotificationsClientFactory {
    fun create(context: Context, agents: AgentProvider): NotificationsApi {
        val sink = LogSink { tag, message -> Log.d(tag, message) }
        val storage = DefaultTokenStorage(context, sink)
        val settings = NotificationSettings { NotificationManagerCompat.from(context).areNotificationsEnabled() }
        // Consent is the notification setting read once, here; if the player changes the system
        // setting later, the change does not reach the service through this value.
        val service: NotificationsService = NotificationsServiceImpl(context, agents, DefaultClLogger(), sink, consent = settings.isEnabled(), storage = storage)
        val registrar = TokenRegistrar { token, enabled, onboarding ->
            val outcome = if (enabled || onboarding) service.registerToken(token) else service.revokeToken(token)
            Log.d(TAG, "register(enabled=$enabled, onboarding=$onboarding): $outcome")
        }
        val handler = object : NotificationHandler {
            // The cast holds because Unexpected is the only NotifyEventError the sealed interface
            // declares; its Throwable is carried into the handler's Failure.
            override suspend fun handleEvent(notificationEvent: NotificationEvent, jsonData: String) =
                when (val outcome = service.notifyMessagingEvent(notificationEvent, jsonData)) {
                    is Outcome.Success -> Outcome.Success(Unit)
                    is Outcome.Failure -> Outcome.Failure(NotificationHandler.HandleEventResult.Failure(
                        (outcome.error as NotificationsService.NotifyEventError.Unexpected).error))
                }

            // A failed registration reaches the caller only as a RuntimeException whose message is
            // the service error's text, for example its Timeout or Failure(code, message) form.
            override suspend fun updateToken(token: String): Outcome<Unit, NotificationHandler.TokenUpdateResult> =
                when (val outcome = service.registerToken(token)) {
                    is Outcome.Success -> outcome
                    is Outcome.Failure -> Outcome.Failure(NotificationHandler.TokenUpdateResult.Failure(RuntimeException("${outcome.error}")))
                }

            // Makes the same service call as updateToken; the two differ only in the result type
            // they wrap a failure in.
            override suspend fun registerToken(token: String): Outcome<Unit, NotificationHandler.TokenRegistrationResult> =
                when (val outcome = service.registerToken(token)) {
                    is Outcome.Success -> outcome
                    is Outcome.Failure -> Outcome.Failure(NotificationHandler.TokenRegistrationResult.Failure(RuntimeException("${outcome.error}")))
                }
        }
        val onboarding = object : NotificationsClientImpl.OnboardingObserver {
            override fun observe(listener: NotificationsClientImpl.OnboardingObserver.Listener) {
                // The listener is called at most once, and only when onboarding is on; otherwise
                // onStart is never called.
                if (FcmMessagingConfig.isMessagingOnboardingEnabled()) listener.onStart()
            }
        }
        // The client gets the same storage and settings objects that the service and the handler
        // use, and LogConfig() leaves its logging on by default.
        return NotificationsClientImpl(storage, registrar, handler, settings, false, onboarding, LogConfig())
    }

    private const val TAG = "NotificationsClientFactory"
}
