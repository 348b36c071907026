/*
 * Checks submitting stats in one batch and then reading the aggregate back. Each submitted value
 * carries a stat name, an integer and a key. For each stat the server sums the values and reports
 * the running total in each success, and a value whose key was already submitted leaves the total
 * unchanged. A stat with no entry in state.statDefinitions gets the unknown-definition error
 * instead. The last test replaces the route with a success lacking its values.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.type.CloudSaveReadRequest as StatInput
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeOperations
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Stats: SubmitStatsBatch then GetAggregatedStatValue through GraphQLClient against the games GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
class SubmitStatsBatchTest {
    private val server = GamesGraphQlServer().start()
    private val state = server.routeOperations()
    private val client = GraphQLClient(server.url)

    @After
    fun tearDown() = server.stop()

    @Test
    fun submittedValuesAddUpAndAnUnknownStatIsItsError() = runBlocking {
        server.signedInPlayer = "player-1"
        // Only kills is defined, and deaths is left out to draw the error; the false value is
        // passed as it stands.
        state.statDefinitions["kills"] = false
        // The third entry repeats key k2 with value 4, and the fourth names the undefined stat.
        val batch = listOf(StatInput("kills", 3, "k1"), StatInput("kills", 4, "k2"), StatInput("kills", 4, "k2"), StatInput("deaths", 1, "d1"))
        val outcomes = client.mutate(SubmitStatsBatch(batch)).dataAssertNoErrors.ngpStat_submitStatValuesAsInts.map { it.statValueSubmitResult }
        // The running totals are 3, then 3 + 4 = 7, then 7 again because the repeated k2 adds
        // nothing.
        assertEquals(listOf(3, 7, 7), outcomes.take(3).map { it.onSubmitStatValueAsIntSuccess!!.aggregatedStatValue })
        assertEquals("NGPStat_UnknownStatDefinitionError", outcomes[3].onUnknownStatDefinitionError?.typename)
        assertNull(outcomes[3].onSubmitStatValueAsIntSuccess)

        // The aggregate read back matches the last running total, 7.
        val total = client.query(GetAggregatedStatValue("kills")).dataAssertNoErrors.aggregatedStatValue!!.metrics
        assertEquals(7, total.onStatValueSuccess?.aggregatedStatValueAsInt)
    }

    @Test
    fun anOutcomeWithoutItsValuesIsRejected() {
        server.route("SubmitStatsBatch") {
            // The success names its stat but has no value fields, so parsing throws.
            JSONObject().put("ngpStat_submitStatValuesAsInts", JSONArray().put(JSONObject()
                .put("__typename", "NGPStat_SubmitStatValueAsIntSuccess").put("statDefinitionName", "kills")))
        }
        assertThrows(ApolloException::class.java) { runBlocking { client.mutate(SubmitStatsBatch(listOf(StatInput("kills", 1, "k")))) } }
    }
}
