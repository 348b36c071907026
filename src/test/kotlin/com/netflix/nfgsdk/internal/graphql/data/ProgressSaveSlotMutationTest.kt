/*
 * Checks a cloud save slot from first save to deletion, using the operations routes. A save sent
 * with a CRC of its data creates a snapshot, and the server records its id in state.slots; a read
 * returns that snapshot. A second save comes back carrying the stored data. A delete by slot and
 * snapshot removes the slot, so a later read returns the not-found type. The generated accessors
 * of the save outcome are named diff, getMetric, putMetric and so on, and are used here as they
 * stand.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeOperations
import java.util.zip.CRC32
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Cloud save: a slot saved, read back, saved against a stale snapshot and deleted, through GraphQLClient against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProgressSaveSlotMutationTest {
    private val server = GamesGraphQlServer().start()
    private val state = server.routeOperations()
    private val client = GraphQLClient(server.url)

    @After
    fun tearDown() = server.stop()

    /**
     * The checksum sent with a save is the CRC32 of the string's bytes, written as a decimal
     * string.
     */
    private fun crc(data: String) = CRC32().apply { update(data.toByteArray()) }.value.toString()

    @Test
    fun aSlotIsSavedReadConflictedAndDeleted() = runBlocking {
        server.signedInPlayer = "player-1"
        // The first save to the empty slot-a, with the second argument null, succeeds.
        val saved = client.mutate(ProgressSaveSlotMutation("slot-a", null, "AAEC", crc("AAEC"))).dataAssertNoErrors.diff()!!
        assertEquals("NGPProgress_SaveSlotSuccess", saved.getMetric())
        val slot = saved.putMetric()!!.putMetric()
        val snapshot = slot.putMetric().set().id
        assertEquals("slot-a", slot.diff())
        // The server keeps the current snapshot id for each slot, so the state and the returned id
        // must match.
        assertEquals(state.slots["slot-a"], snapshot)

        val read = client.query(NgpProgressReadSlotQuery("slot-a")).dataAssertNoErrors.ngpProgressSlot!!.onProgressSlot!!
        assertEquals(snapshot, read.currentSnapshot.snapshotFragment.id)
        assertEquals("AAEC", read.currentSnapshot.snapshotFragment.directDownload.base64Data)

        // Saving again, the second argument still null, while slot-a holds a snapshot returns an
        // outcome whose nested data is the stored AAEC, not the new AwQF.
        val conflict = client.mutate(ProgressSaveSlotMutation("slot-a", null, "AwQF", crc("AwQF"))).dataAssertNoErrors.diff()!!
        assertEquals("AAEC", conflict.diff()!!.CompositeMetrics()!!.CompositeMetrics().directDownload.base64Data)

        // The delete names the snapshot just saved, and the success echoes the slot and snapshot
        // ids.
        val deleted = client.mutate(NgpProgressDeleteSlotMutation("slot-a", snapshot)).dataAssertNoErrors.ngpProgressDeleteSlot!!
        assertEquals(NgpProgressDeleteSlotMutation.DeleteSlotSuccess("slot-a", snapshot), deleted.asDeleteSlotSuccess)
        val gone = client.query(NgpProgressReadSlotQuery("slot-a")).dataAssertNoErrors.ngpProgressSlot!!
        // After deletion the slot field still resolves, but as the not-found type, so
        // onProgressSlot is null.
        assertEquals("NGPProgress_SlotNotFoundError", gone.__typename)
        assertNull(gone.onProgressSlot)
    }

    @Test
    fun outcomesWithoutTypenameOrSlotAreRejected() {
        // The read reply lacks its typename and the save reply lacks its slot; each call below
        // must throw on its own.
        server.route("NgpProgressReadSlot") {
            JSONObject().put("ngpProgress_slot", JSONObject().put("slotClientId", "slot-a"))
        }
        server.route("NgpProgressSaveSlot") {
            JSONObject().put("ngpProgress_saveSlot", JSONObject().put("__typename", "NGPProgress_SaveSlotSuccess"))
        }
        assertThrows(ApolloException::class.java) { runBlocking { client.query(NgpProgressReadSlotQuery("slot-a")) } }
        // The checksum is null here; the expected failure comes from the save reply that lacks its
        // slot.
        assertThrows(ApolloException::class.java) { runBlocking { client.mutate(ProgressSaveSlotMutation("slot-a", null, "AAEC", null)) } }
    }
}
