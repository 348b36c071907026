/*
 * Drives CompositeMetrics through pairs of start and end calls and labels each new client-log
 * event as start, ended, failed, canceled or other. The expected list shows three things. A second
 * start cancels the open session, and an end with no session open logs nothing. Failed and
 * Canceled reasons close the session as failed and as canceled.
 */
package com.netflix.nfgsdk.internal.qoe.a.c

import com.netflix.cl.ExtLogger
import com.netflix.cl.Logger
import com.netflix.cl.model.event.session.action.RenderNavigationLevel
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The render-navigation session that the tracker keeps in the client log: one at a time. */
@RunWith(RobolectricTestRunner::class)
class ActivityNavigationTrackerTest {
    /**
     * Labels only the events logged after index from; the failed flag is tested before the
     * canceled flag.
     */
    private fun sessionEvents(from: Int) = Logger.loggedEvents.drop(from).map {
        when {
            it is RenderNavigationLevel -> "start"
            it is Logger.SessionEnded && it.failed -> "failed"
            it is Logger.SessionEnded && it.canceled -> "canceled"
            it is Logger.SessionEnded -> "ended"
            else -> "other"
        }
    }

    @Test
    fun aNewSessionCancelsTheOpenOneAndEachReasonEndsItItsWay() {
        // a render session that an SDK screen of an earlier test left open
        while (Logger.existExclusiveSession("RenderNavigationLevel")) ExtLogger.INSTANCE.cancelExclusiveAction("RenderNavigationLevel")
        val from = Logger.loggedEvents.size
        val tracker = CompositeMetrics()

        tracker.startSession()
        // The second start cancels the first, giving start, canceled, start.
        tracker.startSession()
        tracker.endSession(RenderCompletionReason.Success)
        // No session is open now, so this end adds no event.
        tracker.endSession(RenderCompletionReason.Success)
        tracker.startSession()
        tracker.endSession(RenderCompletionReason.Failed)
        tracker.startSession()
        tracker.endSession(RenderCompletionReason.Canceled)

        assertEquals(
            listOf("start", "canceled", "start", "ended", "start", "failed", "start", "canceled"),
            sessionEvents(from)
        )
        // The Canceled end leaves no exclusive session open.
        assertFalse(Logger.existExclusiveSession("RenderNavigationLevel"))
    }
}
