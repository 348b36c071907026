/*
 * Checks how the signed-in player's leaderboard entry is ranked in the current occurrence and in
 * the one before it, through GraphQLClient against GamesGraphQlServer. routeLeaderboards returns
 * the state that the tests fill with startOccurrence and submitScore calls. Each new
 * startOccurrence begins a fresh occurrence, and later scores land in it. A player with no entry
 * gets an EntryNotFoundError outcome rather than an error, and a reply entry with no __typename
 * makes Apollo throw.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeLeaderboards
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The signed-in player's entry in a leaderboard, now and in its previous occurrence:
 * LeaderboardCurrentPlayerEntry and its PrevOccurrence through GraphQLClient against the games GraphQL stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LeaderboardCurrentPlayerEntryQueryTest {
    private val server = GamesGraphQlServer().start()
    private val state = server.routeLeaderboards()
    private val client = GraphQLClient(server.url)

    @After
    fun tearDown() = server.stop()

    @Test
    fun thePlayersEntryIsRankedByScoreInEachOccurrence() = runBlocking {
        // The current-entry queries answer for this player.
        server.signedInPlayer = "player-1"
        // handles maps a player id to the handle returned as fullHandle.
        state.handles["player-1"] = "ace#1234"
        state.startOccurrence("weekly", "2026-12-07")
        // This score is the only one in the first occurrence, which becomes the previous
        // occurrence once the next one starts.
        state.submitScore("weekly", "player-1", 500)
        state.startOccurrence("weekly", "2026-12-14")
        // player-2 and player-3 tie on 300, both above player-1.
        state.submitScore("weekly", "player-2", 300)
        state.submitScore("weekly", "player-3", 300)
        // player-1 scores 100 in the current occurrence, so two players rank above it.
        state.submitScore("weekly", "player-1", 100)

        val entry = client.query(LeaderboardCurrentPlayerEntryQuery("weekly")).dataAssertNoErrors
            .ngpLeaderboard!!.fragment!!.currentPlayerEntry!!.fragment!!
        // Position 3 follows from two higher scores, 300 and 300.
        assertEquals(3, entry.position)
        // The rank is 3 rather than 2 even though the two players above tie, so the rank counts
        // the players above rather than the distinct scores.
        assertEquals(3, entry.rank)
        // statValue is untyped in the parsed model, so it is converted through Number before
        // comparing.
        assertEquals(100L, (entry.statValue as Number).toLong())
        assertEquals("ace#1234", entry.player.session.publicIdentity!!.handle!!.fullHandle)

        // The previous occurrence holds only player-1's 500, so that entry ranks first.
        val previous = client.query(LeaderboardCurrentPlayerEntryPrevOccurrenceQuery("weekly")).dataAssertNoErrors
            .leaderboard!!.namedEntry!!.currentPlayerEntry!!.currentPlayerEntry!!
        assertEquals(1, previous.rank)
        assertEquals(500L, (previous.statValue as Number).toLong())

        // player-4 has submitted no score in any occurrence.
        server.signedInPlayer = "player-4"
        val missing = client.query(LeaderboardCurrentPlayerEntryQuery("weekly")).dataAssertNoErrors
            .ngpLeaderboard!!.fragment!!.currentPlayerEntry!!
        // The missing entry arrives as an outcome with its own type name, still without GraphQL
        // errors.
        assertEquals("NGPLeaderboard_EntryNotFoundError", missing.__typename)
        // With that outcome the entry fragment is null.
        assertNull(missing.fragment)
    }

    @Test
    fun anEntryWithoutItsTypenameIsRejected() {
        // The entry has a rank but no __typename, so Apollo cannot pick the entry type.
        server.route("LeaderboardCurrentPlayerEntry") {
            JSONObject().put("ngpLeaderboard", JSONObject().put("__typename", "NGPLeaderboard").put("name", "weekly")
                .put("currentPlayerEntry", JSONObject().put("rank", 1)))
        }
        assertThrows(ApolloException::class.java) { runBlocking { client.query(LeaderboardCurrentPlayerEntryQuery("weekly")) } }
    }
}
