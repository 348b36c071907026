/*
 * Checks the page of entries centred on the signed-in player, in the current and the previous
 * occurrence, through GraphQLClient against GamesGraphQlServer. routeLeaderboards returns the
 * state that the test fills with two occurrences. With a count of 3, the page holds the player
 * with one neighbour on each side where they exist. A player with no entry gets an
 * EntryNotFoundError outcome and no page.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeLeaderboards
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The entries around the signed-in player: LeaderboardPlayerCenteredEntries and its PrevOccurrence through GraphQLClient against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class LeaderboardPlayerCenteredEntriesQueryTest {
    private val server = GamesGraphQlServer().start()
    private val state = server.routeLeaderboards()
    private val client = GraphQLClient(server.url)

    @After
    fun tearDown() = server.stop()

    @Test
    fun theEntriesAroundThePlayerComeBackAndAPlayerWithoutAnEntryGetsNoPage() = runBlocking {
        // The first occurrence ranks player-7 (70) first and player-3 (5) second; it becomes the
        // previous occurrence.
        state.startOccurrence("all-time", "2026-12-07")
        state.submitScore("all-time", "player-3", 5)
        state.submitScore("all-time", "player-7", 70)
        // The current occurrence gets player-1 to player-6 with 10 to 60, so player-3 is at
        // position 4.
        state.startOccurrence("all-time", "2026-12-14")
        (1..6).forEach { state.submitScore("all-time", "player-$it", it * 10L) }
        // The centred queries build the page around this player.
        server.signedInPlayer = "player-3"
        val previous = client.query(LeaderboardPlayerCenteredEntriesPrevOccurrenceQuery("all-time", 3)).dataAssertNoErrors
            .previousOccurrence!!.metric!!.playerCentricEntries!!.totalCores!!
        // player-3 is last in the previous occurrence, so only the player above fills the page,
        // giving two entries instead of three.
        assertEquals(listOf("player-7", "player-3"), previous.edges.map { it.node.metrics.player.session.id })
        val page = client.query(LeaderboardPlayerCenteredEntriesQuery("all-time", 3)).dataAssertNoErrors
            .ngpLeaderboard!!.onNGPLeaderboard!!.playerCentricEntries!!.entriesConnectionFragment!!
        // Position 4 sits between player-4 (position 3) and player-2 (position 5).
        assertEquals(listOf("player-4", "player-3", "player-2"), page.edges.map { it.node.metrics.player.session.id })

        // player-9 has no entry in the current occurrence.
        server.signedInPlayer = "player-9"
        val missing = client.query(LeaderboardPlayerCenteredEntriesQuery("all-time", 3)).dataAssertNoErrors
            .ngpLeaderboard!!.onNGPLeaderboard!!.playerCentricEntries!!
        // The missing entry arrives as an outcome type, without GraphQL errors.
        assertEquals("NGPLeaderboard_EntryNotFoundError", missing.__typename)
        // With that outcome the connection fragment is null.
        assertNull(missing.entriesConnectionFragment)
    }
}
