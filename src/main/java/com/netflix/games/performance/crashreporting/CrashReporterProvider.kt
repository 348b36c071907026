package com.netflix.games.performance.crashreporting

import com.netflix.mediaclient.Log

/** Notes kept for a crash report: the last breadcrumbs, and handled exceptions written to the log. */
class CrashReporter {
    private val breadcrumbs = ArrayDeque<String>()
    private var playerId: String? = null

    /** The player whom the crash notes name. */
    @Synchronized
    fun setPlayerId(playerId: String?) {
        this.playerId = playerId
    }

    @Synchronized
    fun leaveBreadcrumb(message: String) {
        if (breadcrumbs.size == MAX_BREADCRUMBS) breadcrumbs.removeFirst()
        breadcrumbs.addLast(message)
    }

    @Synchronized
    fun logHandledException(throwable: Throwable) {
        Log.e(TAG, throwable, "Handled exception of player $playerId; breadcrumbs: $breadcrumbs")
    }

    private companion object {
        const val TAG = "nf_crash"
        const val MAX_BREADCRUMBS = 50
    }
}

object CrashReporterProvider {
    private val crashReporter = CrashReporter()

    @JvmStatic
    fun getCrashReporter(): CrashReporter = crashReporter
}
