/*
 * Checks LeaderboardTopEntries through GraphQLClient against GamesGraphQlServer, with
 * routeLeaderboards returning the state filled by startOccurrence and submitScore. The query
 * returns the highest scores first, limited to the requested count, with page info telling whether
 * more entries follow and the cursor of the last one. A second test answers with a page that has
 * edges but no pageInfo and expects Apollo to reject it.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeLeaderboards
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The best entries of a leaderboard: LeaderboardTopEntries through GraphQLClient against the games GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
class LeaderboardTopEntriesQueryTest {
    private val server = GamesGraphQlServer().start()
    private val state = server.routeLeaderboards()
    private val client = GraphQLClient(server.url)

    @After
    fun tearDown() = server.stop()

    @Test
    fun theBestEntriesComeFirstAndThePageSaysMoreFollow() = runBlocking {
        // The occurrence is started with a null start date, which the state accepts.
        state.startOccurrence("all-time", null)
        // Scores of 10, 30 and 20 rank as player-2, player-3, player-1.
        state.submitScore("all-time", "player-1", 10)
        state.submitScore("all-time", "player-2", 30)
        state.submitScore("all-time", "player-3", 20)
        // A count of 2 keeps the first two ranked entries.
        val page = client.query(LeaderboardTopEntriesQuery("all-time", 2)).dataAssertNoErrors
            .ngpLeaderboard!!.named!!.topEntries!!.totalCores
        assertEquals(listOf("player-2", "player-3"), page.edges.map { it.node.metrics.player.session.id })
        // Ranks count from 1 in the order of the edges.
        assertEquals(listOf(1, 2), page.edges.map { it.node.metrics.rank })
        // player-1 is left beyond the page, so a next page is reported.
        assertTrue(page.pageInfo.fields.hasNextPage)
        // The end cursor is the position of the second and last edge.
        assertEquals("2", page.pageInfo.fields.endCursor)
    }

    @Test
    fun aPageWithoutItsPageInfoIsRejected() {
        server.route("LeaderboardTopEntries") {
            // The page has edges but no pageInfo, which the parsed model requires.
            JSONObject().put("ngpLeaderboard", JSONObject().put("__typename", "NGPLeaderboard").put("name", "all-time")
                .put("topEntries", JSONObject().put("__typename", "NGPLeaderboard_EntriesConnection").put("edges", JSONArray())))
        }
        // Apollo throws while parsing, so the query gives back no page.
        assertThrows(ApolloException::class.java) { runBlocking { client.query(LeaderboardTopEntriesQuery("all-time", 2)) } }
    }
}
