/*
 * Runs render-navigation logging sessions one after another: startSession cancels any open one,
 * then starts a fresh RenderNavigationLevel event, and endSession closes the exclusive action by
 * completion reason and clears the stored event. endSession only acts after a startSession.
 */
package com.netflix.nfgsdk.internal.qoe.a.c

import com.netflix.cl.ExtLogger
import com.netflix.cl.Logger
import com.netflix.cl.model.event.session.action.RenderNavigationLevel
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag as LoggingTracker
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderNavigationTracker

class CompositeMetrics : RenderNavigationTracker {
    companion object : LoggingTracker("ActivityNavigationTracker")

    private var session: RenderNavigationLevel? = null

    override fun startSession() {
        // Both the stored field and the logger's own exclusive session are checked, so a session
        // begun elsewhere is also cancelled before a new one starts.
        if (session != null || Logger.existExclusiveSession("RenderNavigationLevel")) {
            Log.i(logTag, "RenderNavigationLevel: Cancelling the current session in progress")
            if (session != null) {
                endSession(RenderCompletionReason.Canceled)
            } else {
                ExtLogger.INSTANCE.cancelExclusiveAction("RenderNavigationLevel")
            }
        }

        val event = RenderNavigationLevel(null, null, null, null, null, false, null)
        session = event

        Logger.startSession(event)
    }

    override fun endSession(reason: RenderCompletionReason) {
        val current = session
        // Ending with no stored session only logs an error; nothing is sent to the logger.
        if (current == null) {
            Log.e(logTag, "EndRenderNavigationLevelSession: No start render session in progress")
            return
        }

        when (reason) {
            RenderCompletionReason.Success -> ExtLogger.INSTANCE.endExclusiveAction("RenderNavigationLevel")
            RenderCompletionReason.Canceled -> ExtLogger.INSTANCE.cancelExclusiveAction("RenderNavigationLevel")
            RenderCompletionReason.Failed -> ExtLogger.INSTANCE.failedExclusiveAction("RenderNavigationLevel", null)
        }

        // Cleared after the logger call, so a second end call hits the null check above.
        session = null
    }
}
