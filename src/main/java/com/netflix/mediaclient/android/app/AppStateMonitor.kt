package com.netflix.mediaclient.android.app

/** The host app's foreground (start) and background (stop), as an [AppStateTracker] tells them. */
class AppStateMonitor(private val tracker: AppStateTracker) {
    interface ContextChangeListener {
        fun onStart(monitor: AppStateMonitor?)

        fun onStop(monitor: AppStateMonitor?)
    }

    fun addListener(listener: ContextChangeListener) = tracker.addListener(object : AppStateTracker.Listener {
        override fun onForeground(lifecycle: AppStateTracker) = listener.onStart(this@AppStateMonitor)

        override fun onBackground(lifecycle: AppStateTracker) = listener.onStop(this@AppStateMonitor)
    })
}
