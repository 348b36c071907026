package com.netflix.mediaclient.util

import android.content.Context

object DeviceUtils {
    /** The device platform that the server's push registration knows: Android, on a phone or a tablet alike. */
    @JvmStatic
    fun getPlatform(context: Context): String = "android"
}
