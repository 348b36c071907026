package com.netflix.mediaclient.android.app

/** Tells its listeners when the host app comes to the foreground and when it goes to the background. */
interface AppStateTracker {
    fun addListener(listener: Listener)

    interface Listener {
        fun onForeground(lifecycle: AppStateTracker)

        fun onBackground(lifecycle: AppStateTracker) {}
    }
}
