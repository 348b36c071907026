/*
 * Checks LeaderboardInfoPrevOccurrence through GraphQLClient against GamesGraphQlServer, with
 * routeOperations returning the state that holds a list of occurrences per leaderboard. Given two
 * occurrences, the query returns the earlier one with its entry count and its own and next start
 * dates. For a leaderboard name with no occurrences, it returns a not-found outcome instead of a
 * leaderboard.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.GamesOperationState.LeaderboardOccurrence
import com.netflix.nfgsdk.standin.routeOperations
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A leaderboard's previous occurrence: LeaderboardInfoPrevOccurrence through GraphQLClient against the games GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
class LeaderboardInfoPrevOccurrenceQueryTest {
    private val server = GamesGraphQlServer().start()
    private val state = server.routeOperations()
    private val client = GraphQLClient(server.url)

    @After
    fun tearDown() = server.stop()

    @Test
    fun thePreviousOccurrenceComesWithItsEntriesAndDatesAndAnUnknownLeaderboardAsAnotherOutcome() = runBlocking {
        // The last item is the current occurrence, so the previous occurrence is the first item,
        // with 40 entries.
        state.leaderboardOccurrences["weekly"] =
            listOf(LeaderboardOccurrence("2026-12-07", 40), LeaderboardOccurrence("2026-12-14", 3))
        val previous = client.query(LeaderboardInfoPrevOccurrenceQuery("weekly")).dataAssertNoErrors
            .previousOccurrence!!.asNGPLeaderboard!!
        assertEquals("weekly", previous.name)
        // The entry count is the previous occurrence's 40, not the current one's 3.
        assertEquals(40, previous.totalPlayerEntries)
        assertEquals("2026-12-07", previous.recurringState!!.recurringStateFragment.startDate)
        // The next start date of the previous occurrence is the start date of the item after it in
        // the list.
        assertEquals("2026-12-14", previous.recurringState!!.recurringStateFragment.nextStartDate)

        // daily has no occurrences in the state.
        val unknown = client.query(LeaderboardInfoPrevOccurrenceQuery("daily")).dataAssertNoErrors.previousOccurrence!!
        assertEquals("NGPLeaderboard_NotFoundError", unknown.__typename)
        // In the not-found outcome the leaderboard branch is null, and no GraphQL error is raised.
        assertNull(unknown.asNGPLeaderboard)
    }
}
