package com.netflix.nfgsdk.internal.qoe.impl.navigation

import android.os.Bundle
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.session.NavigationLevel
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.nfgsdk.internal.qoe.api.QoeLifecycle
import com.netflix.nfgsdk.internal.qoe.api.navigation.NavigationTracker

/**
 * Tracks the SDK screens shown: each view the [policy] tracks is a client-log NavigationLevel session from
 * [startView] to [endView] (or until its activity is destroyed). The first open view starts the QoE lifecycle
 * ([onStart]) and the last one to end stops it ([onStop]).
 */
class NavigationLifecycleTracker(
    private val policy: DefaultNavigationPolicy,
    private val onStart: () -> Unit,
    private val onStop: () -> Unit,
) : QoeLifecycle.Listener, NavigationTracker {
    private val open = linkedMapOf<Pair<Int, AppView>, Long>()

    @Synchronized
    override fun startView(activity: NetflixActivity, view: AppView) {
        val key = System.identityHashCode(activity) to view
        if (!policy.isTracked(view) || key in open) return
        open[key] = Logger.startSession(NavigationLevel(view, null))
        if (open.size == 1) onStart()
    }

    @Synchronized
    override fun endView(activity: NetflixActivity, view: AppView) {
        end(listOf(System.identityHashCode(activity) to view))
    }

    private fun end(keys: List<Pair<Int, AppView>>) {
        val ended = keys.mapNotNull { open.remove(it) }
        ended.forEach(Logger::endSession)
        if (ended.isNotEmpty() && open.isEmpty()) onStop()
    }

    @Synchronized
    override fun onActivityDestroyed(activity: NetflixActivity) {
        end(open.keys.filter { it.first == System.identityHashCode(activity) })
    }

    override fun onActivityCreated(activity: NetflixActivity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: NetflixActivity) {}

    override fun onActivityResumed(activity: NetflixActivity) {}

    override fun onActivityPaused(activity: NetflixActivity) {}

    override fun onActivityStopped(activity: NetflixActivity) {}

    override fun onActivitySaveInstanceState(activity: NetflixActivity, outState: Bundle) {}

    override fun onLifecycleStart() {}

    override fun onLifecycleStop() {}
}
