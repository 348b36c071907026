package com.netflix.nfgsdk.internal.leaderboard.logging

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.LeaderboardEventCompleted
import com.netflix.cl.model.event.discrete.game.LeaderboardEventStarted
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.LeaderboardService
import com.netflix.games.api.leaderboards.LeaderboardStatus
import com.netflix.nfgsdk.internal.context.SnapshotProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The leaderboard request events as they reach the client-logging stand-in. */
@RunWith(RobolectricTestRunner::class)
class LeaderboardEventLoggerTest {
    @Test
    fun startEndAndFailureAreLoggedWithTheirFields() {
        val service = LeaderboardService()
        val snapshots = object : SnapshotProvider {
            override fun getSnapshot(): String? = "snap-1"
        }
        val before = Logger.loggedEvents.size
        val logger = LeaderboardEventLogger(snapshots)

        logger.onStarted("player-1", service, "req-1")
        logger.onCompleted("session-1", "player-1", service, "req-1", "board-1")
        logger.onError("session-1", LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD, IllegalStateException("boom"))
        // With no snapshot source the events carry none.
        LeaderboardEventLogger(null).onError("session-2", LeaderboardStatus.ERROR_NETWORK, RuntimeException())

        val events = Logger.loggedEvents.drop(before)
        assertEquals(LeaderboardEventStarted("player-1", "req-1", service, "snap-1"), events[0])
        // The session and the player go in the other order than the method takes them.
        assertEquals(LeaderboardEventCompleted("player-1", "session-1", "req-1", service, "board-1", "snap-1"), events[1])

        val error = events[2] as ErrorOccurred
        assertNull(error.trackingId)
        assertEquals("session-1", error.clSessionId)
        assertEquals(ErrorType.leaderboardApi, error.errorType)
        assertEquals("ERROR_UNKNOWN_LEADERBOARD", error.errorDetails.name)
        assertEquals("-176", error.errorDetails.code)
        assertTrue(error.errorDetails.stackTrace!!.contains("IllegalStateException: boom"))
        assertEquals("snap-1", error.gamePlaySessionId)

        val unsourced = events[3] as ErrorOccurred
        assertEquals("-21", unsourced.errorDetails.code)
        assertNull(unsourced.gamePlaySessionId)
        assertEquals(4, events.size)
    }
}
