/*
 * Checks LeaderboardInfo through GraphQLClient against GamesGraphQlServer, with routeLeaderboards
 * returning the state filled by startOccurrence and submitScore. The query reports the current
 * occurrence's name, its count of players with entries and its start date. An unknown leaderboard
 * comes back as a not-found outcome. A second test answers with a leaderboard that has no name and
 * expects Apollo to reject it.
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

/** A leaderboard's info: LeaderboardInfo through GraphQLClient against the games GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
class LeaderboardInfoQueryTest {
    private val server = GamesGraphQlServer().start()
    private val state = server.routeLeaderboards()
    private val client = GraphQLClient(server.url)

    @After
    fun tearDown() = server.stop()

    @Test
    fun theCurrentOccurrenceComesWithItsPlayerCountAndStartDateAndAnUnknownLeaderboardAsAnotherOutcome() = runBlocking {
        // An occurrence must be started before scores can be submitted to it.
        state.startOccurrence("weekly", "2026-12-14")
        state.submitScore("weekly", "player-1", 120)
        state.submitScore("weekly", "player-2", 80)
        // player-1 scores a second time, which does not add another entry.
        state.submitScore("weekly", "player-1", 90)
        // onNGPLeaderboard is set only when the returned type is a leaderboard.
        val info = client.query(LeaderboardInfoQuery("weekly")).dataAssertNoErrors.ngpLeaderboard!!.onNGPLeaderboard!!
        assertEquals("weekly", info.name)
        // Three submissions from two distinct players give 2 entries.
        assertEquals(2, info.totalPlayerEntries)
        // The start date is the one given to startOccurrence.
        assertEquals("2026-12-14", info.recurringState!!.leaderboardRecurringState.startDate)

        // daily was never started, so the not-found outcome is returned.
        val unknown = client.query(LeaderboardInfoQuery("daily")).dataAssertNoErrors.ngpLeaderboard!!
        assertEquals("NGPLeaderboard_NotFoundError", unknown.__typename)
        // With the not-found outcome, the leaderboard branch is null.
        assertNull(unknown.onNGPLeaderboard)
    }

    @Test
    fun aLeaderboardWithoutItsNameIsRejected() {
        // The reply has a type name and a count but no name, which the parsed model requires.
        server.route("LeaderboardInfo") {
            JSONObject().put("ngpLeaderboard", JSONObject().put("__typename", "NGPLeaderboard").put("totalPlayerEntries", 3))
        }
        // Apollo throws while parsing, so the query gives back no result.
        assertThrows(ApolloException::class.java) { runBlocking { client.query(LeaderboardInfoQuery("weekly")) } }
    }
}
