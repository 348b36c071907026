/*
 * Fans out activity lifecycle callbacks and explicit start and stop calls to one shared, ordered
 * list of listeners. Events flow from the Android framework, or from callers of start and stop,
 * through a type filter and a per-listener try/catch into each listener in turn. Listeners should
 * be added before the events they need, because nothing is replayed to listeners added later.
 */
package com.netflix.nfgsdk.internal.qoe.impl

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.nfgsdk.internal.qoe.api.QoeLifecycle

/**
 * Forwards the lifecycle events of [NetflixActivity] instances, as well as
 * start and stop requests, to every registered listener.
 *
 * The constructor registers the activity lifecycle callbacks when it is given
 * an [Application] context. A failing listener is logged and does not keep
 * the other listeners from being called.
 */
internal class ActivityQoeLifecycle(context: Context) : QoeLifecycle {

    /** List of installed listeners */
    private val listeners: MutableList<QoeLifecycle.Listener> = ArrayList()

    /**
     * When context is not an Application, nothing is registered, so listeners only ever receive
     * onLifecycleStart and onLifecycleStop.
     */
    init {
        (context as? Application)?.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(
                activity: Activity, savedInstanceState: Bundle?
            ) {
                // Activities that are not NetflixActivity are dropped here, and the same check
                // guards every callback below, so listeners only see NetflixActivity instances.
                if (activity !is NetflixActivity) return
                // Trigger event onCreate for each listener
                listeners.forEach {
                    // Catching Throwable rather than Exception means Errors thrown by a listener
                    // are also logged instead of propagating back into the framework callback.
                    try {
                        it.onActivityCreated(activity, savedInstanceState)
                    } catch (t: Throwable) {
                        Log.e(logTag, ". ${t.message}, $t")
                    }
                }
            }

            override fun onActivityStarted(activity: Activity) {
                if (activity !is NetflixActivity) return
                // Listeners are notified in the order they were added, since the ArrayList is
                // iterated front to back.
                listeners.forEach {
                    try {
                        it.onActivityStarted(activity)
                    } catch (t: Throwable) {
                        Log.e(logTag, ". ${t.message}, $t")
                    }
                }
            }

            override fun onActivityResumed(activity: Activity) {
                if (activity !is NetflixActivity) return
                listeners.forEach {
                    try {
                        it.onActivityResumed(activity)
                    } catch (t: Throwable) {
                        Log.e(logTag, ". ${t.message}, $t")
                    }
                }
            }

            override fun onActivityPaused(activity: Activity) {
                if (activity !is NetflixActivity) return
                listeners.forEach {
                    try {
                        it.onActivityPaused(activity)
                    } catch (t: Throwable) {
                        Log.e(logTag, ". ${t.message}, $t")
                    }
                }
            }

            override fun onActivityStopped(activity: Activity) {
                if (activity !is NetflixActivity) return
                listeners.forEach {
                    try {
                        it.onActivityStopped(activity)
                    } catch (t: Throwable) {
                        Log.e(logTag, ". ${t.message}, $t")
                    }
                }
            }

            override fun onActivitySaveInstanceState(
                activity: Activity, outState: Bundle
            ) {
                if (activity !is NetflixActivity) return
                listeners.forEach {
                    try {
                        it.onActivitySaveInstanceState(activity, outState)
                    } catch (t: Throwable) {
                        Log.e(logTag, ". ${t.message}, $t")
                    }
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (activity !is NetflixActivity) return
                listeners.forEach {
                    try {
                        it.onActivityDestroyed(activity)
                    } catch (t: Throwable) {
                        Log.e(logTag, ". ${t.message}, $t")
                    }
                }
            }
        })

    }

    /**
     * No duplicate check is made, so adding the same listener twice makes it receive every event
     * twice.
     */
    override fun addListener(listener: QoeLifecycle.Listener) {
        listeners.add(listener)
    }

    /**
     * No started flag is kept, so repeated start calls notify listeners again each time, and start
     * and stop may arrive in any order.
     */
    override fun start() {
        listeners.forEach {
            try {
                it.onLifecycleStart()
            } catch (t: Throwable) {
                Log.e(logTag, ". ${t.message}, $t")
            }
        }
    }

    /**
     * Mirrors start, calling onLifecycleStop on each listener with the same per-listener error
     * logging.
     */
    override fun stop() {
        listeners.forEach {
            try {
                it.onLifecycleStop()
            } catch (t: Throwable) {
                Log.e(logTag, ". ${t.message}, $t")
            }
        }
    }

    /**
     * The companion extends LogTag with this name, which supplies the logTag used by every error
     * log above.
     */
    companion object : LogTag("NetflixActivityQoeLifecycle")
}
