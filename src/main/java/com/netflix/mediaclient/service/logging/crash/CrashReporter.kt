/*
 * Builds a crash termination record when an uncaught exception reaches it, stores it as JSON
 * through TerminationStore, then passes the exception on to the handler that was installed before.
 * The foreground flag comes from the AppStateTracker callbacks registered at construction. The
 * record therefore reflects the last onForeground or onBackground seen, and is false if neither
 * has arrived yet.
 */
package com.netflix.mediaclient.service.logging.crash

import android.content.Context
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.GameTermination
import com.netflix.cl.model.game.TerminationType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.logging.TerminationStore
import com.netflix.mediaclient.util.JsonProvider
import com.netflix.games.internal.TimeUtils

/**
 * Stores a crash termination event when an uncaught exception occurs, then hands the
 * exception on to the previous handler. Tracks whether the app is in the foreground.
 */
public class CrashReporter(
    private val context: Context,
    registry: com.netflix.mediaclient.android.app.AppStateTracker
) : com.netflix.mediaclient.android.app.AppStateTracker.Listener, UncaughtExceptionListener {

    private var isForeground = false

    init {
        // Registration happens in the constructor, so foreground and background callbacks reach
        // this instance as soon as it exists.
        registry.addListener(this)
    }

    override fun saveUncaughtException(thread: Thread, throwable: Throwable, previousHandler: Thread.UncaughtExceptionHandler)
    {
        Log.d("threadException", "Saving uncaughtException...")
        Log.d("threadException", "Saving uncaughtException...")

        val termination = GameTermination(
            TimeUtils.currentTimeMillis(),
            TerminationType.crash,
            isForeground,
            null,
            ErrorDetails(
                throwable.message,
                "unhandledException",
                isForeground,
                Log.stackTraceString(throwable),
                null
            ),
            NetflixPlatformProvider.gamePlaySessionId
        )

        // Save failures are caught and only logged so that the hand-off to the previous handler
        // below still runs.
        try {
            TerminationStore.save(context, JsonProvider.getSerializer().toJson(termination))
        } catch (t: Throwable) {
            Log.e("threadException", t, "Failed to save to preferences!")
        }

        // Called last, so the termination record is written before the exception is handed on.
        previousHandler.uncaughtException(thread, throwable)
    }

    override fun onForeground(lifecycle: com.netflix.mediaclient.android.app.AppStateTracker) {
        isForeground = true
    }

    override fun onBackground(lifecycle: com.netflix.mediaclient.android.app.AppStateTracker) {
        isForeground = false
    }

    public companion object {
    }
}
