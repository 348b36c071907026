package com.netflix.nfgsdk.internal.cloudsave

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.remote.SlotListFetcher
import com.netflix.nfgsdk.internal.cloudsave.slot.MutateSlotRequest
import com.netflix.nfgsdk.internal.cloudsave.slot.SlotActionRequest
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeOperations
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** The cloud-save slot requests (save, list, delete) against the GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
class CloudSaveRequestsTest {
    /** The user agent as the requests use it: only its GraphQL client. */
    private fun userAgentFor(client: GraphQLClient) = Proxy.newProxyInstance(
        UserAgent::class.java.classLoader, arrayOf(UserAgent::class.java)
    ) { _, method, _ ->
        if (method.name == "getGraphQlClient") client else throw UnsupportedOperationException(method.name)
    } as UserAgent

    @Test
    fun aSlotIsSavedListedAndDeletedAndAStaleSaveIsAConflict() = runBlocking {
        val server = GamesGraphQlServer().start()
        try {
            server.routeOperations()
            server.signedInPlayer = "p1"
            val agent = userAgentFor(GraphQLClient(server.url))

            val saved = MutateSlotRequest("slot1", null, "AAEC", "trace-1", agent, "req-1").mutate()
            assertEquals(ResponseStatus.OK, saved.responseStatus)
            assertEquals("trace-1", saved.requestUuid)
            val snapshot = saved.currentSnapshotId
            assertNotNull(snapshot)

            assertEquals(listOf("slot1"), SlotListFetcher(agent, "list-1")().result.data)

            // A save that names no snapshot while the slot has one is stale: the server's snapshot comes back.
            val stale = MutateSlotRequest("slot1", null, "BBBB", "trace-2", agent, "req-2").mutate()
            assertEquals(ResponseStatus.SLOT_CONFLICT, stale.responseStatus)
            assertEquals(snapshot, stale.currentSnapshotId)
            assertEquals("AAEC", stale.base64String)

            val deleted = SlotActionRequest("slot1", snapshot, "del-1", agent, "trace-3").sendMetrics()
            assertEquals(ResponseStatus.OK, deleted.responseStatus)
            assertEquals("slot1", deleted.slotId)
            assertEquals(snapshot, deleted.currentSnapshotId)
            assertEquals(emptyList<String>(), SlotListFetcher(agent, "list-2")().result.data)
        } finally {
            server.stop()
        }
    }
}
