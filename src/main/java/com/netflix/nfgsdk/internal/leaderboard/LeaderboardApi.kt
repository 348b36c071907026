package com.netflix.nfgsdk.internal.leaderboard

import com.netflix.cl.model.game.LeaderboardService
import com.netflix.games.api.leaderboard.result.CurrentPlayerEntryResult
import com.netflix.games.api.leaderboard.result.LeaderboardInfoResult
import com.netflix.games.api.leaderboard.result.LeaderboardPageResult
import com.netflix.games.api.leaderboards.LeaderboardStatus
import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.leaderboard.logging.LeaderboardEventLogger
import com.netflix.nfgsdk.internal.leaderboard.logging.LeaderboardEventReporter
import com.netflix.nfgsdk.internal.leaderboard.request.CurrentPlayerEntryFetcher
import com.netflix.nfgsdk.internal.leaderboard.request.LeaderboardInfoRequest
import com.netflix.nfgsdk.internal.leaderboard.request.LeaderboardPageFetcher
import com.netflix.nfgsdk.internal.leaderboard.request.LeaderboardUtils
import com.netflix.nfgsdk.internal.leaderboard.requests.LeaderboardInfoFetcher
import com.netflix.nfgsdk.internal.leaderboard.requests.LeaderboardPager
import com.netflix.nfgsdk.internal.leaderboard.requests.StatefulEntryFetcher
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException

/**
 * Leaderboards as the game reads them, one call per leaderboard request. Each call waits for the platform's
 * init, sends its request through the user agent's GraphQL client and logs its start and its end, or its
 * failure ([LeaderboardEventLogger]); a failed init or a request that throws gives the result's error status
 * (a transport failure ERROR_NETWORK, anything else ERROR_INTERNAL).
 */
class LeaderboardApi(
    private val platform: NetflixPlatform,
    private val session: String,
    private val logger: LeaderboardEventReporter = LeaderboardEventLogger(null),
) {
    /** The leaderboard's name and its number of entries. */
    suspend fun getLeaderboardInfo(name: String): LeaderboardInfoResult =
        send(name, { LeaderboardInfoResult(null, it, null) }, { it.status }) { agent, id -> LeaderboardInfoRequest(id, name, agent).fetch() }

    /** The previous occurrence's info of a recurring leaderboard. */
    suspend fun getPreviousOccurrenceInfo(name: String): LeaderboardInfoResult =
        send(name, { LeaderboardInfoResult(null, it, null) }, { it.status }) { agent, id -> LeaderboardInfoFetcher(id, name, agent).fetch() }

    /** The first [count] entries. */
    suspend fun getTopEntries(name: String, count: Int): LeaderboardPageResult =
        send(name, { LeaderboardPageResult(null, it, null) }, { it.status }) { agent, id -> LeaderboardPageFetcher(id, name, count, agent).fetchMetrics() }

    /** At most [count] entries around the signed-in player's. */
    suspend fun getPlayerCenteredEntries(name: String, count: Int): LeaderboardPageResult =
        send(name, { LeaderboardPageResult(null, it, null) }, { it.status }) { agent, id -> StatefulEntryFetcher(id, name, count, agent).fetch() }

    /** At most [count] entries after (AFTER) or before [cursor], a cursor of a page read before. */
    suspend fun getMoreEntries(name: String, cursor: String, count: Int, direction: FetchDirection): LeaderboardPageResult =
        send(name, { LeaderboardPageResult(null, it, null) }, { it.status }) { agent, id -> LeaderboardPager(id, name, cursor, count, direction, agent).fetch() }

    /** The signed-in player's entry. */
    suspend fun getCurrentPlayerEntry(name: String): CurrentPlayerEntryResult =
        send(name, { CurrentPlayerEntryResult(null, it, "") }, { it.status }) { agent, _ ->
            CurrentPlayerEntryFetcher(name, agent.getCurrentPlayerId().orEmpty(), agent).fetchCurrentPlayerEntry()
        }

    private suspend fun <R> send(
        name: String,
        failed: (LeaderboardStatus) -> R,
        status: (R) -> LeaderboardStatus,
        request: suspend (UserAgent, String) -> R,
    ): R {
        val requestId = UUID.randomUUID().toString()
        val started = platform.awaitInitialization()
        val agent = platform.agentRegistry.findAgent(UserAgent::class.java)
        val player = agent?.getCurrentPlayerId()
        logger.onStarted(player.orEmpty(), LeaderboardService(), requestId)
        if (started.isError() || agent == null) {
            return failed(LeaderboardStatus.ERROR_INTERNAL).also {
                logger.onError(session, LeaderboardStatus.ERROR_INTERNAL, IllegalStateException("The platform did not start"))
            }
        }
        val result = try {
            request(agent, requestId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val code = LeaderboardUtils.toErrorCode(e)
            logger.onError(session, code, e)
            return failed(code)
        }
        logger.onCompleted(session, player, LeaderboardService(), requestId, name)
        return result.also { if (status(it) != LeaderboardStatus.OK) logger.onError(session, status(it), IllegalStateException(status(it).name)) }
    }
}
