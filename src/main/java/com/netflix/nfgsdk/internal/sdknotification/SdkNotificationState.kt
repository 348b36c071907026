package com.netflix.nfgsdk.internal.sdknotification

/**
 * Whether the unlock notifications go through the SDK's notification queue ([SdkNotificationManager]) instead
 * of their own popup. No request of the build carries an achievement into the queue, so they never do here.
 */
object SdkNotificationState {
    fun isEnabled(): Boolean = false
}
