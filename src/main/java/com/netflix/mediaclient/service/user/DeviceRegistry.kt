package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent

/**
 * The device as the running platform knows it. Its token is the device id token that device auth keeps: the
 * one read from the NGP store that the games on the device share, or the one an MSL reply handed in (which
 * device auth writes back to the store).
 */
class DeviceRegistry private constructor() {
    /** The device; [getToken] is null while device auth has no device id, or before the platform starts. */
    class Device(private val token: String?) {
        fun getToken(): String? = token
    }

    fun getDevice(): Device = Device(
        NetflixPlatformProvider.netflixPlatformProperty?.agentRegistry
            ?.findAgent(DeviceAuthAgent::class.java)?.existingDeviceId
    )

    companion object {
        /** One platform runs in the app, so every context of it has the same device. */
        @JvmStatic
        fun getInstance(@Suppress("UNUSED_PARAMETER") context: Context): DeviceRegistry = DeviceRegistry()
    }
}
