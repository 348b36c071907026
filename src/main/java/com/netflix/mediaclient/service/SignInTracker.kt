package com.netflix.mediaclient.service

import com.netflix.games.performance.crashreporting.CrashReporterProvider
import com.netflix.mediaclient.Log

/**
 * Tracks how the user agent found the player at its start and why a player was signed out: each event is
 * logged and left as a breadcrumb for the crash reports.
 */
object SignInTracker {
    private const val TAG = "nf_signInTracker"

    @JvmStatic
    fun trackInitState(state: String) = track("initState=$state")

    @JvmStatic
    fun trackLogoutReason(reason: String) = track("logoutReason=$reason")

    private fun track(event: String) {
        Log.i(TAG, event)
        CrashReporterProvider.getCrashReporter().leaveBreadcrumb(event)
    }
}
