/*
 * Checks the AllocateSyntheticTests mutation through GraphQLClient against GamesGraphQlServer,
 * with routeOperations supplying the state that says which cell each test gives the device. The
 * first test checks the cells returned and that a second call with the same app data returns the
 * same cells. The second test replaces the handler with a reply whose cell lacks testId and
 * expects Apollo to reject it.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardOption
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeOperations
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Synthetic test allocation: AllocateSyntheticTests through GraphQLClient against the games GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
class AllocateSyntheticTestsMutationTest {
    private val server = GamesGraphQlServer().start()
    private val state = server.routeOperations()
    private val client = GraphQLClient(server.url)

    @After
    fun tearDown() = server.stop()

    @Test
    fun theDeviceGetsOneCellOfEachTestAndTheSameCellsAgain() = runBlocking {
        // syntheticTests maps a test id to the cell to hand out: test 101 gives cell 1 and test
        // 202 gives cell 3.
        state.syntheticTests[101] = 1
        state.syntheticTests[202] = 3
        // The app data is sent as LeaderboardOption with both versions present; the second test
        // sends one with no fields set.
        val appData = LeaderboardOption(appVersion = Optional.Present("1.2"), osVersion = Optional.Present("14"))
        // The non-null assertion expects a list here whenever a signed-in state is not required.
        val cells = client.mutate(AllocateSyntheticTestsMutation(appData)).dataAssertNoErrors.allocateSyntheticTests!!
        // One cell comes back for each seeded test, in the order 101 then 202.
        assertEquals(listOf(101, 202), cells.map { it.testId })
        assertEquals(AllocateSyntheticTestsMutation.TestCell(101, 1), cells[0])
        // Repeating the call with the same input must give an equal list, so allocation stays the
        // same between calls.
        assertEquals(cells, client.mutate(AllocateSyntheticTestsMutation(appData)).dataAssertNoErrors.allocateSyntheticTests)
    }

    @Test
    fun aCellWithoutItsTestIdIsRejected() {
        server.route("AllocateSyntheticTests") {
            // The reply carries a cell number but no testId, which the parsed TestCell requires.
            JSONObject().put("allocateSyntheticTests", JSONArray().put(JSONObject().put("cell", 2)))
        }
        // Apollo throws while parsing, so no result reaches the caller.
        assertThrows(ApolloException::class.java) { runBlocking { client.mutate(AllocateSyntheticTestsMutation(LeaderboardOption())) } }
    }
}
