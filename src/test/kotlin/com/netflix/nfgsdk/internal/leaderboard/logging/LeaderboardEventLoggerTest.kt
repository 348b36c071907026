package com.netflix.nfgsdk.internal.leaderboard.logging

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.LeaderboardEventCompleted
import com.netflix.cl.model.event.discrete.game.LeaderboardEventStarted
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.LeaderboardService
import com.netflix.games.api.leaderboards.LeaderboardStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The leaderboard request events as they reach the client-logging stand-in, from the logger as the leaderboards
 * API makes it (no snapshot source, so the events carry none).
 */
@RunWith(RobolectricTestRunner::class)
class LeaderboardEventLoggerTest {
    @Test
    fun startEndAndFailureAreLoggedWithTheirFields() {
        val service = LeaderboardService()
        val before = Logger.loggedEvents.size
        val logger = LeaderboardEventLogger(null)

        logger.onStarted("player-1", service, "req-1")
        logger.onCompleted("session-1", "player-1", service, "req-1", "board-1")
        logger.onError("session-1", LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD, IllegalStateException("boom"))

        val events = Logger.loggedEvents.drop(before)
        assertEquals(LeaderboardEventStarted("player-1", "req-1", service, null), events[0])
        // The session and the player go in the other order than the method takes them.
        assertEquals(LeaderboardEventCompleted("player-1", "session-1", "req-1", service, "board-1", null), events[1])

        val error = events[2] as ErrorOccurred
        assertNull(error.trackingId)
        assertEquals("session-1", error.clSessionId)
        assertEquals(ErrorType.leaderboardApi, error.errorType)
        assertEquals("ERROR_UNKNOWN_LEADERBOARD", error.errorDetails.name)
        assertEquals("-176", error.errorDetails.code)
        assertTrue(error.errorDetails.stackTrace!!.contains("IllegalStateException: boom"))
        assertNull(error.gamePlaySessionId)
        assertEquals(3, events.size)
    }
}
