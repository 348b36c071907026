package com.netflix.nfgsdk.internal.qoe.api

import android.os.Bundle
import com.netflix.mediaclient.ui.NetflixActivity

/** The lifecycle that QoE listeners follow: the SDK's activities, and the start and stop of QoE capture. */
interface QoeLifecycle {
    fun addListener(listener: Listener)

    fun start()

    fun stop()

    interface Listener {
        fun onActivityCreated(activity: NetflixActivity, savedInstanceState: Bundle?)

        fun onActivityStarted(activity: NetflixActivity)

        fun onActivityResumed(activity: NetflixActivity)

        fun onActivityPaused(activity: NetflixActivity)

        fun onActivityStopped(activity: NetflixActivity)

        fun onActivitySaveInstanceState(activity: NetflixActivity, outState: Bundle)

        fun onActivityDestroyed(activity: NetflixActivity)

        fun onLifecycleStart()

        fun onLifecycleStop()
    }
}
