/*
 * Covers reporting a player: seeds two players, signs one in, and sends NgpFriendshipReportPlayer
 * through GraphQLClient. The server's per-reporter record in the social state shows which reports
 * were taken. A hand-built reply without its __typename shows that the result must be typed to
 * parse.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.type.ReportPlayerInput
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeSocial
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Report player: NgpFriendshipReportPlayer through GraphQLClient against the games GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
class NgpFriendshipReportPlayerMutationTest {
    /**
     * Each test instance gets its own started server, with its state and client bound to it.
     */
    private val server = GamesGraphQlServer().start()
    private val state = server.routeSocial()
    private val client = GraphQLClient(server.url)

    @After
    fun tearDown() = server.stop()

    @Test
    fun aKnownPlayerIsReportedAndAnUnknownOneIsNot() = runBlocking {
        state.addPlayer("p1", "one")
        state.addPlayer("p2", "two")
        server.signedInPlayer = "p1"

        // A report against a known player succeeds and is stored under the reporter's id.
        val taken = client.mutate(NgpFriendshipReportPlayerMutation(ReportPlayerInput("p2"))).dataAssertNoErrors.reportPlayer
        assertEquals("GameModerationResponse", taken.__typename)
        assertEquals(true, taken.reportPlayerResult.isSuccess)
        // reports is keyed by the signed-in reporter and holds the reported ids in order.
        assertEquals(listOf("p2"), state.reports["p1"])

        // p9 was never added, so the report is refused and the record stays as it was.
        val refused = client.mutate(NgpFriendshipReportPlayerMutation(ReportPlayerInput("p9"))).dataAssertNoErrors.reportPlayer
        assertEquals(false, refused.reportPlayerResult.isSuccess)
        assertEquals(listOf("p2"), state.reports["p1"])
    }

    @Test
    fun aResultWithoutItsTypenameIsRejected() {
        // This reply carries the flag but no __typename or result object, which the generated
        // adapter does not accept.
        server.route("NgpFriendshipReportPlayer") { JSONObject().put("reportPlayer", JSONObject().put("isSuccess", true)) }
        assertThrows(ApolloException::class.java) {
            runBlocking { client.mutate(NgpFriendshipReportPlayerMutation(ReportPlayerInput("p2"))) }
        }
    }
}
