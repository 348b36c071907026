package com.netflix.mediaclient.util

import android.app.Activity

/** Checks on a context's state. */
object ContextUtils {
    @JvmStatic
    fun isActivityDestroyed(activity: Activity): Boolean = activity.isDestroyed
}
