/*
 * Routes platform notification callbacks to NotificationHandler and TokenRegistrar, running each
 * piece of work as a coroutine in its own scope, on the IO dispatcher by default. An onboarding
 * observer, subscribed at construction, flips a shared onboardingActive flag, and on start it
 * re-registers any stored token. Incoming tokens are saved and then registered with the current
 * enabled setting and onboarding flag, unless autoOnboarding is set, in which case they are only
 * logged. Events are passed to the handler in the background, and its result is logged.
 */
package com.netflix.games.messaging.client

import com.netflix.games.logging.LogConfig
import com.netflix.games.logging.Loggable
import com.netflix.games.messaging.notifications.NotificationEvent
import com.netflix.games.messaging.notifications.NotificationsApi
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationsClientImpl(
    private val tokenStore: TokenStore,
    private val registrar: TokenRegistrar,
    private val handler: NotificationHandler,
    private val settings: NotificationSettings,
    private val autoOnboarding: Boolean,
    onboardingObserver: OnboardingObserver,
    private val sdkConfig: LogConfig,
    private val tag: String = "NotificationsClientImpl",
    override val coroutineContext: CoroutineContext = Dispatchers.IO,
) : Loggable, NotificationsApi, CoroutineScope {
    /**
     * Read when a registration coroutine runs, not when it is launched, so a start or stop in
     * between changes the value sent.
     */
    private var onboardingActive = false

    init {
        onboardingObserver.observe(object : OnboardingObserver.Listener {
            override fun onStart() {
                // Set before launching, so the re-registration below normally sends true.
                onboardingActive = true
                // Register the stored token again, if there is one, now that onboarding started
                launch {
                    tokenStore.getToken()?.let { token ->
                        registrar.register(token, settings.isEnabled(), onboardingActive)
                    }
                }
            }

            override fun onStop() {
                onboardingActive = false
            }
        })
    }

    override fun handleNotificationEvent(
        notificationEvent: NotificationEvent,
        jsonData: String
    ) {
        log(
            "handleNotificationEvent(notificationEvent=$notificationEvent, jsonData=$jsonData)"
        )
        // Returns at once, and the handling and result logging finish in the background.
        launch { doNotifyMessagingEvent(notificationEvent, jsonData) }
    }

    private suspend fun doNotifyMessagingEvent(
        notificationEvent: NotificationEvent,
        jsonData: String
    ) {
        log("doNotifyMessagingEvent(notificationEvent=$notificationEvent, jsonData=$jsonData)")
        logResult(handler.handleEvent(notificationEvent, jsonData))
    }

    override fun registerNotificationToken(notificationToken: String) {
        log("registerNotificationToken(notificationToken=$notificationToken)")
        if (autoOnboarding) {
            log("Auto onboarding enabled, skipping token registration")
        } else {
            launch {
                // Saving the token first lets a later onboarding start register this same token
                // again.
                tokenStore.saveToken(notificationToken)
                registrar.register(notificationToken, settings.isEnabled(), onboardingActive)
            }
        }
    }

    override fun logTag(): String = tag

    override fun logConfig(): LogConfig = sdkConfig

    companion object

    interface OnboardingObserver {
        fun observe(listener: Listener)
        interface Listener {
            fun onStart()
            fun onStop()
        }
    }
}
