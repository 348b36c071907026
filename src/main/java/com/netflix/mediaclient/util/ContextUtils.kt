package com.netflix.mediaclient.util

import android.app.Activity

/** Checks on the host's contexts. */
object ContextUtils {
    fun isActivityDestroyed(activity: Activity): Boolean = activity.isDestroyed
}
