// STAND-IN for the maker's push-messaging library (com.netflix.fcm), which is outside code and not served:
// its messaging switches as the SDK's menu reads them. The host sets them; both are off until it does.
package com.netflix.fcm

object MessagingConfig {
    @Volatile
    var messagingOnboardingEnabled: Boolean = false

    @Volatile
    var defaultPushConsentFlowDisabled: Boolean = false

    @JvmStatic
    fun isMessagingOnboardingEnabled(): Boolean = messagingOnboardingEnabled

    @JvmStatic
    fun isDefaultPushConsentFlowDisabled(): Boolean = defaultPushConsentFlowDisabled
}
