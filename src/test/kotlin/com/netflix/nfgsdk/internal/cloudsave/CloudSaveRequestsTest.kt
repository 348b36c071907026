package com.netflix.nfgsdk.internal.cloudsave

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.remote.SlotListFetcher
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeOperations
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** The cloud-save slot list request against the GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
class CloudSaveRequestsTest {
    /** The user agent as the request uses it: only its GraphQL client. */
    private fun userAgentFor(client: GraphQLClient) = Proxy.newProxyInstance(
        UserAgent::class.java.classLoader, arrayOf(UserAgent::class.java)
    ) { _, method, _ ->
        if (method.name == "getGraphQlClient") client else throw UnsupportedOperationException(method.name)
    } as UserAgent

    @Test
    fun theSlotsOfTheSignedInPlayerAreListedAndASignedOutListIsAnError() = runBlocking {
        val server = GamesGraphQlServer().start()
        try {
            val state = server.routeOperations()
            state.slots["slot1"] = "snapshot-1"
            state.slots["slot2"] = "snapshot-2"
            server.signedInPlayer = "p1"
            val agent = userAgentFor(GraphQLClient(server.url))

            assertEquals(setOf("slot1", "slot2"), SlotListFetcher(agent, "list-1")().result.data!!.toSet())

            server.signedInPlayer = null
            val signedOut = SlotListFetcher(agent, "list-2")().result
            assertNull(signedOut.data)
            assertNotNull(signedOut.error)
        } finally {
            server.stop()
        }
    }
}
