/*
 * Checks paging forward and backward from a cursor, in the current and the previous occurrence,
 * through GraphQLClient against GamesGraphQlServer. Scores rank high to low, and a cursor is a
 * ranking position written as a string. Forward pages take the given count of entries after the
 * cursor, and backward pages take up to that count before it. The previous-occurrence queries read
 * a separate two-player ranking.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeLeaderboards
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Paging through a leaderboard from a cursor: LeaderboardMoreEntriesForward, LeaderboardMoreEntriesBackward and
 * their PrevOccurrence operations through GraphQLClient against the games GraphQL stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LeaderboardMoreEntriesForwardQueryTest {
    private val server = GamesGraphQlServer().start()
    private val state = server.routeLeaderboards()
    private val client = GraphQLClient(server.url)

    @After
    fun tearDown() = server.stop()

    @Test
    fun thePagesAfterAndBeforeACursorFollowTheRanking() = runBlocking {
        // The first occurrence ranks player-8 (80) first and player-9 (70) second; it becomes the
        // previous occurrence.
        state.startOccurrence("all-time", "2026-12-07")
        state.submitScore("all-time", "player-9", 70)
        state.submitScore("all-time", "player-8", 80)
        // In the new occurrence, player-1 to player-5 score 10 to 50, so player-5 is at position 1
        // and player-1 at position 5.
        state.startOccurrence("all-time", "2026-12-14")
        (1..5).forEach { state.submitScore("all-time", "player-$it", it * 10L) }

        // Two entries after cursor "2" are positions 3 and 4.
        val after = client.query(LeaderboardMoreEntriesForwardQuery("all-time", 2, "2")).dataAssertNoErrors
            .ngpLeaderboard!!.moreEntries!!.moreEntries!!.processorCount
        // Position 3 holds player-3 (30) and position 4 holds player-2 (20).
        assertEquals(listOf("player-3", "player-2"), after.edges.map { it.node.metrics.player.session.id })
        // The end cursor is the position of the last edge returned.
        assertEquals("4", after.pageInfo.fields.endCursor)

        // Two entries before cursor "5" are positions 3 and 4.
        val before = client.query(LeaderboardMoreEntriesBackwardQuery("all-time", 2, "5")).dataAssertNoErrors
            .ngpLeaderboard!!.onLeaderboard!!.moreEntries!!.entriesPageFragment
        // Entries come back in ranking order, not reversed.
        assertEquals(listOf(3, 4), before.edges.map { it.node.metrics.position })
        // The start cursor is the position of the first edge returned.
        assertEquals("3", before.pageInfo.fields.startCursor)

        // Only position 1 lies before cursor "2", so the page is shorter than the count of 2.
        val first = client.query(LeaderboardMoreEntriesBackwardQuery("all-time", 2, "2")).dataAssertNoErrors
            .ngpLeaderboard!!.onLeaderboard!!.moreEntries!!.entriesPageFragment
        assertEquals(listOf(1), first.edges.map { it.node.metrics.position })
        // No entry comes before position 1, so no previous page is reported.
        assertFalse(first.pageInfo.fields.hasPreviousPage)

        // After cursor "1" in the previous occurrence, only position 2 remains, even though 5 were
        // asked for.
        val previous = client.query(LeaderboardMoreEntriesForwardPrevOccurrenceQuery("all-time", 5, "1")).dataAssertNoErrors
            .metrics!!.onNGPLeaderboard__entries!!.moreEntries!!.totalCores
        assertEquals(listOf("player-9"), previous.edges.map { it.node.metrics.player.session.id })
        // Before cursor "2" in the previous occurrence, only position 1 exists.
        val previousBefore = client.query(LeaderboardMoreEntriesBackwardPrevOccurrenceQuery("all-time", 5, "2")).dataAssertNoErrors
            .metric!!.metric!!.entries!!.metric
        // Position 1 of the previous occurrence is player-8, with 80.
        assertEquals(listOf("player-8"), previousBefore.edges.map { it.node.metrics.player.session.id })
    }
}
