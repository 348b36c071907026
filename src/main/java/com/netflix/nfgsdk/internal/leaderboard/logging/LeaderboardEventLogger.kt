/*
 * Turns leaderboard request callbacks into analytics events sent through Logger.logEvent: a
 * started event, a completed event, and an ErrorOccurred event tagged as a leaderboard API error.
 * Each event carries the snapshot from the optional SnapshotProvider, or null when no provider was
 * given. Beyond that provider the class holds no state, so its callbacks do not depend on one
 * another or on call order.
 */
package com.netflix.nfgsdk.internal.leaderboard.logging

import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.LeaderboardEventCompleted
import com.netflix.cl.model.event.discrete.game.LeaderboardEventStarted
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.LeaderboardService
import com.netflix.games.api.leaderboards.LeaderboardStatus
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.context.SnapshotProvider

class LeaderboardEventLogger(private val source: SnapshotProvider?) : LeaderboardEventReporter {

    /**
     * Player is nullable here although onStarted requires one. The event constructor takes player
     * before session, the reverse of this method's parameter order.
     */
    override fun onCompleted(
        session: String,
        player: String?,
        leaderboardService: LeaderboardService,
        requestId: String,
        leaderboardId: String
    ) {
        Logger.logEvent(
            LeaderboardEventCompleted(
                player,
                session,
                requestId,
                leaderboardService,
                leaderboardId,
                source?.getSnapshot()
            )
        )
    }

    override fun onStarted(
        player: String,
        leaderboardService: LeaderboardService,
        requestId: String
    ) {
        Logger.logEvent(
            LeaderboardEventStarted(
                player,
                requestId,
                leaderboardService,
                source?.getSnapshot()
            )
        )
    }

    /**
     * The error details hold the status name, the status code as a decimal string and the
     * throwable's full stack trace. The player slot of the event is left null.
     */
    override fun onError(session: String, status: LeaderboardStatus, t: Throwable) {
        Logger.logEvent(
            ErrorOccurred(
                null,
                session,
                ErrorType.leaderboardApi,
                ErrorDetails(
                    status.name,
                    status.code.toString(),
                    null,
                    Log.stackTraceString(t),
                    null
                ),
                source?.getSnapshot()
            )
        )
    }
}
