package com.netflix.mediaclient.service.deviceauth.e

import android.content.Context
import com.netflix.mediaclient.StatusCode

/** What the error screen tells the player to restart after a DRM failure. */
object CompositeMetrics {
    /**
     * Whether the device, rather than the game, is to be restarted. No code of the SDK tells a DRM
     * failure that only a device restart clears, so the screen asks for a game restart for each.
     */
    @JvmStatic
    fun set(context: Context?, code: StatusCode): Boolean = false
}
