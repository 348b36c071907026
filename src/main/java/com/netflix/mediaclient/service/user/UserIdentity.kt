package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.service.NetflixPlatformProvider

/**
 * Who plays on this device, as the running platform's user agent knows it: the id is the current profile's
 * player id.
 */
class UserIdentity private constructor() {
    /** The identity; [getId] is null while no profile is current, or before the platform starts. */
    class Info(private val id: String?) {
        fun getId(): String? = id
    }

    fun getInfo(): Info = Info(
        NetflixPlatformProvider.netflixPlatformProperty?.agentRegistry
            ?.findAgent(UserAgent::class.java)?.getCurrentPlayerId()
    )

    companion object {
        /** One platform runs in the app, so every context of it has the same player. */
        @JvmStatic
        fun get(@Suppress("UNUSED_PARAMETER") context: Context): UserIdentity = UserIdentity()
    }
}
