/*
 * Turns the Application's activity callbacks into two signals. Each resumed activity becomes the
 * current one and is passed to every ActivityListener. A running count of started activities
 * drives the AppStateTracker listeners: foreground when the count leaves zero, background when it
 * returns to zero. Created, paused and save-state callbacks are ignored, and the three listener
 * lists and the count are the only shared state.
 */
package com.netflix.mediaclient.android.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.netflix.nfgsdk.callbacks.ClientCallbacks
import com.netflix.nfgsdk.internal.PlatformClientContext
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Follows the host's activities (registered on its Application) and tells listeners of each resumed one, and
 * [AppStateTracker] listeners when the first activity starts (foreground) and the last one stops (background).
 */
class ActivityLifecycleTracker(private val context: PlatformClientContext) :
    Application.ActivityLifecycleCallbacks, ActivityTracker, AppStateTracker, ClientCallbacks {
    /**
     * Held weakly so the tracker never keeps an activity alive; currentActivity() yields null once
     * the reference is cleared or collected.
     */
    private var current = WeakReference<Activity>(null)
    /**
     * Copy-on-write lists let a listener add or remove listeners while forEach runs, since
     * iteration walks a snapshot.
     */
    private val listeners = CopyOnWriteArrayList<ActivityTracker.ActivityListener>()
    private val stateListeners = CopyOnWriteArrayList<AppStateTracker.Listener>()
    /**
     * Activities started and not yet stopped, a plain Int that assumes the lifecycle callbacks
     * arrive on one thread, as Android's main-thread callbacks do.
     */
    private var startedActivities = 0

    override fun currentActivity(): Activity? = current.get()

    override fun addListener(listener: ActivityTracker.ActivityListener) {
        listeners.add(listener)
    }

    override fun addListener(listener: AppStateTracker.Listener) {
        stateListeners.add(listener)
    }

    /**
     * Only activity listeners can be removed; state listeners stay registered for the tracker's
     * life.
     */
    override fun removeListener(listener: ActivityTracker.ActivityListener) {
        listeners.remove(listener)
    }

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
        listeners.forEach { it.onActivity(activity) }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The identity check keeps the current activity when an older one behind it is destroyed
        // after the newer one resumed.
        if (current.get() === activity) current = WeakReference(null)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        // The old value is compared. With A started (0 to 1, foreground), then B started (1 to 2),
        // only the first start notifies.
        if (startedActivities++ == 0) stateListeners.forEach { it.onForeground(this) }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        // The new value is compared. With A stopped (2 to 1) and then B stopped (1 to 0), only the
        // last stop reports background.
        if (--startedActivities == 0) stateListeners.forEach { it.onBackground(this) }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
