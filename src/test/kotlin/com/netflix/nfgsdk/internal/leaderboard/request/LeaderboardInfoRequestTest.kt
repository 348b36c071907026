/*
 * Calls the leaderboard request classes directly against ExampleStart's server, seeding
 * leaderboard state before each fetch and checking statuses, counts, ranks, handles and cursors.
 * The first test starts the server, adds an account and signs in before the suspending checks run
 * inside start.await. The second test starts without signing in, then stops the server and expects
 * an ApolloNetworkException, which LeaderboardUtils.toErrorCode maps to ERROR_NETWORK.
 */
package com.netflix.nfgsdk.internal.leaderboard.request

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.example.ExampleStart
import com.netflix.example.WidevineDevice
import com.netflix.games.api.leaderboards.LeaderboardStatus
import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.nfgsdk.internal.leaderboard.impl.LeaderboardInfoImpl
import com.netflix.nfgsdk.internal.leaderboard.requests.LeaderboardInfoFetcher
import com.netflix.nfgsdk.internal.leaderboard.requests.LeaderboardPager
import com.netflix.nfgsdk.standin.AccountState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A leaderboard's info, its first page, paging on and back, the player's entry and the previous occurrence through the request classes over the started user agent, against the games stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class LeaderboardInfoRequestTest {
    private val start = ExampleStart()
    private val state = start.leaderboards
    /**
     * Read on every use, so it returns the agent as it is after start.start() has run.
     */
    private val agent get() = start.userAgent

    @After
    fun tearDown() = start.stop()

    @Test
    fun theInfoAndTheTopPageFollowTheScores() {
        start.start()
        start.accounts.add(AccountState.Account("owner-1", listOf(AccountState.Profile("owner-1", "Ann"))))
        start.signInBySso("owner-1")
        start.await { infoAndPages() }
    }

    private suspend fun infoAndPages() {
        // The first occurrence holds scores 1 to 7 for p1 through p7; the second startOccurrence
        // opens the current one, which gets the three scores below.
        state.startOccurrence("weekly", "2026-12-07").scores.putAll((1..7).associate { "p$it" to it.toLong() })
        state.startOccurrence("weekly", "2026-12-14")
        state.submitScore("weekly", "owner-1", 300)
        state.submitScore("weekly", "bob", 500)
        state.submitScore("weekly", "cid", 100)
        // Only bob gets a handle, so owner-1's entry carries none.
        state.handles["bob"] = "Bob#1"

        val info = LeaderboardInfoRequest("s1", "weekly", agent).fetch()
        assertEquals(LeaderboardStatus.OK, info.status)
        assertEquals("weekly", info.info?.leaderboardName())
        // Three players have scored in the current occurrence.
        assertEquals(3, info.info?.count())

        val top = LeaderboardEntriesRequest("s2", "weekly", 2, agent).fetch()
        assertEquals(LeaderboardStatus.OK, top.status)
        val entries = top.page!!.entries()
        assertEquals(listOf(500L, 300L), entries.map { it.score() })
        // bob's 500 is rank 1 and owner-1's 300 rank 2; cid's 100 is left for the next page.
        assertEquals(listOf(1, 2), entries.map { it.rank() })
        assertEquals("bob" to "Bob#1", entries[0].profile().let { it.playerId to it.handle })
        assertNull(entries[1].profile().handle)
        // On this server the cursors equal the ranks of the page's first and last entries, as
        // strings.
        assertEquals("1" to "2", top.page!!.startCursor() to top.page!!.endCursor())
        // A page size of 10 exceeds the three entries, so all three come back.
        val all = LeaderboardPageFetcher("s3", "weekly", 10, agent).fetchMetrics()
        assertEquals(LeaderboardStatus.OK to listOf(500L, 300L, 100L), all.status to all.page!!.entries().map { it.score() })
        // After end cursor 2 with size 2, only cid's entry is left.
        val next = LeaderboardPager("s4", "weekly", top.page!!.endCursor()!!, 2, FetchDirection.AFTER, agent).fetch()
        assertEquals(listOf(100L), next.page!!.entries().map { it.score() })
        // Before cursor 2 with size 1 gives the single entry at rank 1.
        val back = LeaderboardPager("s5", "weekly", top.page!!.endCursor()!!, 1, FetchDirection.BEFORE, agent).fetch()
        assertEquals(listOf(500L), back.page!!.entries().map { it.score() })

        val mine = CurrentPlayerEntryFetcher("weekly", "owner-1", agent).fetchCurrentPlayerEntry()
        assertEquals(LeaderboardStatus.OK, mine.status)
        // owner-1's 300 is behind bob's 500, so position and rank are both 2.
        assertEquals(Triple(2, 2, 300L), mine.entry!!.let { Triple(it.position(), it.rank(), it.score()) })

        val previous = LeaderboardInfoFetcher("s6", "weekly", agent).fetch()
        // The previous occurrence has seven entries, and its info holds the two keys passed to
        // startOccurrence, the later one first.
        assertEquals(LeaderboardInfoImpl("weekly", 7, "2026-12-14", "2026-12-07"), previous.info)
    }

    @Test
    fun anUnknownLeaderboardIsItsStatusAndANetworkFailureAnError(): Unit = start.start().await {
        val info = LeaderboardInfoRequest("s1", "nosuch", agent).fetch()
        // An unknown board is reported through its status with no info and no page, not by
        // throwing.
        assertEquals(LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD to null, info.status to info.info)
        val top = LeaderboardEntriesRequest("s2", "nosuch", 5, agent).fetch()
        assertEquals(LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD to null, top.status to top.page)

        start.server.stop()
        // Unlike the unknown-board case, a transport failure comes out of fetch as
        // ApolloNetworkException, so it is caught here and mapped.
        try {
            LeaderboardInfoRequest("s3", "weekly", agent).fetch()
            fail("a stopped server answers nothing")
        } catch (e: ApolloNetworkException) {
            assertEquals(LeaderboardStatus.ERROR_NETWORK, LeaderboardUtils.toErrorCode(e))
        }
    }
}
