package com.netflix.nfgsdk.internal.leaderboard.request

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.api.leaderboards.LeaderboardStatus
import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.leaderboard.impl.LeaderboardInfoImpl
import com.netflix.nfgsdk.internal.leaderboard.requests.LeaderboardInfoFetcher
import com.netflix.nfgsdk.internal.leaderboard.requests.LeaderboardPager
import com.netflix.nfgsdk.standin.GamesOperationState
import com.netflix.nfgsdk.standin.routeOperations
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeLeaderboards
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** A leaderboard's info, its first page, paging on and back, the player's entry and the previous occurrence through the request classes against the GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
class LeaderboardInfoRequestTest {
    /** The user agent as the requests use it: only its GraphQL client. */
    private fun agentFor(server: GamesGraphQlServer) = Proxy.newProxyInstance(
        UserAgent::class.java.classLoader, arrayOf(UserAgent::class.java)
    ) { _, method, _ ->
        if (method.name == "getGraphQlClient") GraphQLClient(server.url) else throw UnsupportedOperationException(method.name)
    } as UserAgent

    @Test
    fun theInfoAndTheTopPageFollowTheScores() = runBlocking {
        val server = GamesGraphQlServer().start()
        try {
            val state = server.routeLeaderboards()
            state.startOccurrence("weekly", "2026-12-14")
            state.submitScore("weekly", "ann", 300)
            state.submitScore("weekly", "bob", 500)
            state.submitScore("weekly", "cid", 100)
            state.handles["bob"] = "Bob#1"

            val info = LeaderboardInfoRequest("s1", "weekly", agentFor(server)).fetch()
            assertEquals(LeaderboardStatus.OK, info.status)
            assertEquals("weekly", info.info?.leaderboardName())
            assertEquals(3, info.info?.count())

            val top = LeaderboardEntriesRequest("s2", "weekly", 2, agentFor(server)).fetch()
            assertEquals(LeaderboardStatus.OK, top.status)
            val entries = top.page!!.entries()
            assertEquals(listOf(500L, 300L), entries.map { it.score() })
            assertEquals(listOf(1, 2), entries.map { it.rank() })
            assertEquals("bob" to "Bob#1", entries[0].profile().let { it.playerId to it.handle })
            assertNull(entries[1].profile().handle)
            assertEquals("1" to "2", top.page!!.startCursor() to top.page!!.endCursor())
            val all = LeaderboardPageFetcher("s3", "weekly", 10, agentFor(server)).fetchMetrics()
            assertEquals(LeaderboardStatus.OK to listOf(500L, 300L, 100L), all.status to all.page!!.entries().map { it.score() })
            val next = LeaderboardPager("s4", "weekly", top.page!!.endCursor()!!, 2, FetchDirection.AFTER, agentFor(server)).fetch()
            assertEquals(listOf(100L), next.page!!.entries().map { it.score() })
            val back = LeaderboardPager("s5", "weekly", top.page!!.endCursor()!!, 1, FetchDirection.BEFORE, agentFor(server)).fetch()
            assertEquals(listOf(500L), back.page!!.entries().map { it.score() })

            server.signedInPlayer = "ann"
            val mine = CurrentPlayerEntryFetcher("weekly", "ann", agentFor(server)).fetchCurrentPlayerEntry()
            assertEquals(LeaderboardStatus.OK, mine.status)
            assertEquals(Triple(2, 2, 300L), mine.entry!!.let { Triple(it.position(), it.rank(), it.score()) })

            // The previous occurrence's info is answered by routeOperations' state.
            server.routeOperations().leaderboardOccurrences["weekly"] = listOf(
                GamesOperationState.LeaderboardOccurrence("2026-12-07", 7), GamesOperationState.LeaderboardOccurrence("2026-12-14", 3))
            val previous = LeaderboardInfoFetcher("s6", "weekly", agentFor(server)).fetch()
            assertEquals(LeaderboardInfoImpl("weekly", 7, "2026-12-14", "2026-12-07"), previous.info)
        } finally {
            server.stop()
        }
    }

    @Test
    fun anUnknownLeaderboardIsItsStatusAndANetworkFailureAnError() = runBlocking {
        val server = GamesGraphQlServer().start()
        try {
            server.routeLeaderboards()
            val info = LeaderboardInfoRequest("s1", "nosuch", agentFor(server)).fetch()
            assertEquals(LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD to null, info.status to info.info)
            val top = LeaderboardEntriesRequest("s2", "nosuch", 5, agentFor(server)).fetch()
            assertEquals(LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD to null, top.status to top.page)
        } finally {
            server.stop()
        }
        try {
            LeaderboardInfoRequest("s3", "weekly", agentFor(server)).fetch()
            fail("a stopped server answers nothing")
        } catch (e: ApolloNetworkException) {
            assertEquals(LeaderboardStatus.ERROR_NETWORK, LeaderboardUtils.toErrorCode(e))
        }
    }
}
