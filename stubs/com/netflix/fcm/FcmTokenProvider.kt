// STAND-IN for the maker's push-messaging library (com.netflix.fcm), which is outside code and not served: its
// wrapper of the push service's (FCM's) registration token. No push service runs here; the token is one made for
// this app process, as a registration would give one.
package com.netflix.fcm

import java.util.UUID

object FcmTokenProvider {
    private val registrationToken: String by lazy { "fcm-" + UUID.randomUUID() }

    @JvmStatic
    fun getToken(): String = registrationToken
}
