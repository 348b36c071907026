package com.netflix.mediaclient.android.app

import android.app.Activity

/** The host's current activity, and listeners told of each activity that comes to the front. */
interface ActivityTracker {
    fun currentActivity(): Activity?

    fun addListener(listener: ActivityListener)

    fun removeListener(listener: ActivityListener)

    fun interface ActivityListener {
        fun onActivity(activity: Activity)
    }
}
