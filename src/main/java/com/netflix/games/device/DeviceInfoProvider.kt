/*
 * Holds the manufacturer and model that Build reports; create is the only way to build one, and it
 * ignores its context.
 */
package com.netflix.games.device

import android.content.Context
import android.os.Build

/** What the device tells of itself. */
class DeviceInfoProvider private constructor(val manufacturer: String, val model: String) {
    companion object {
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun create(context: Context): DeviceInfoProvider = DeviceInfoProvider(Build.MANUFACTURER, Build.MODEL)
    }
}
