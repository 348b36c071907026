/*
 * Reads the cloud-save slot list with NgpProgressGetSlotIds for a signed-in player. A slot saved
 * directly into the operations state comes back with the snapshot id that the save returned. A
 * reply missing a slot's snapshot is rejected while parsing.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeOperations
import com.netflix.nfgsdk.standin.saveSlot
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The cloud-save slot list: NgpProgressGetSlotIds through GraphQLClient against the games GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
class NgpProgressGetSlotIdsQueryTest {
    private val server = GamesGraphQlServer().start()
    /**
     * routeOperations returns the state that saveSlot writes into and that the slot query reads.
     */
    private val state = server.routeOperations()
    private val client = GraphQLClient(server.url)

    @After
    fun tearDown() = server.stop()

    @Test
    fun savedSlotsComeBackWithTheirSnapshots() = runBlocking {
        // The player must be set before saving, since the slot is stored for whoever is signed in.
        server.signedInPlayer = "player-1"
        // saveSlot returns the snapshot id created for the slot, which the query must echo back.
        val snapshot = state.saveSlot("slot-a")
        val slots = client.query(NgpProgressGetSlotIdsQuery()).dataAssertNoErrors.slots
        // The generated Slot and Id models compare by value, so one equality check covers the slot
        // id, the snapshot and the list size.
        assertEquals(listOf(NgpProgressGetSlotIdsQuery.Slot("slot-a", NgpProgressGetSlotIdsQuery.Id(snapshot))), slots)
    }

    @Test
    fun aSlotWithoutItsSnapshotIsRejected() {
        // The slot has its client id but no snapshot object, so the reply does not match the
        // query's shape.
        server.route("NgpProgressGetSlotIds") {
            JSONObject().put("ngpProgress_slots", JSONArray().put(JSONObject().put("slotClientId", "slot-a")))
        }
        assertThrows(ApolloException::class.java) { runBlocking { client.query(NgpProgressGetSlotIdsQuery()) } }
    }
}
