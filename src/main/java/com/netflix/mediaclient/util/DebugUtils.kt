package com.netflix.mediaclient.util

/** Whether the host app is a debuggable build; the platform's start sets it from the app's flags. */
object DebugUtils {
    @JvmStatic
    var debuggable: Boolean = false

    @JvmStatic
    fun isDebugBuild(): Boolean = debuggable
}
