/*
 * Turns a performance monitor into a QoE lifecycle listener through default bodies. Every activity
 * callback does nothing, and only the lifecycle's start and stop reach the monitor.
 */
package com.netflix.nfgsdk.internal.qoe.api.lifecycle

import android.os.Bundle
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.nfgsdk.internal.qoe.api.QoeLifecycle
import com.netflix.nfgsdk.internal.qoe.api.metrics.PerformanceMonitor

/** A performance monitor on the QoE lifecycle: it runs while the lifecycle is started; activity events need no answer. */
interface ActivityLifecycleObserver : QoeLifecycle.Listener, PerformanceMonitor {
    override fun onActivityCreated(activity: NetflixActivity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: NetflixActivity) {}

    override fun onActivityResumed(activity: NetflixActivity) {}

    override fun onActivityPaused(activity: NetflixActivity) {}

    override fun onActivityStopped(activity: NetflixActivity) {}

    override fun onActivitySaveInstanceState(activity: NetflixActivity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: NetflixActivity) {}

    /**
     * The lifecycle's start and stop are forwarded as the monitor's own, so an implementer
     * overrides only those two to run with the lifecycle.
     */
    override fun onLifecycleStart() = start()

    override fun onLifecycleStop() = stop()
}
