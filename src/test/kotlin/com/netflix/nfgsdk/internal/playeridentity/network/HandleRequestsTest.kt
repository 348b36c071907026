package com.netflix.nfgsdk.internal.playeridentity.network

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.playeridentity.PlayerIdentityStatus
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routePlayerIdentity
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The player's handle: SetHandleRequest and CheckHandleAvailabilityRequest against the stand-in, each outcome mapped. */
@RunWith(RobolectricTestRunner::class)
class HandleRequestsTest {
    private val server = GamesGraphQlServer().start()
    private val state = server.routePlayerIdentity()

    /** The user agent as the requests use it: its GraphQL client. */
    private val userAgent = Proxy.newProxyInstance(UserAgent::class.java.classLoader, arrayOf(UserAgent::class.java)) { _, method, _ ->
        if (method.name == "getGraphQlClient") GraphQLClient(server.url) else throw UnsupportedOperationException(method.name)
    } as UserAgent

    @After
    fun tearDown() = server.stop()

    @Test
    fun aHandleIsSetAndThenTakenForOthers() = runBlocking {
        server.signedInPlayer = "p1"
        assertEquals(PlayerIdentityStatus.Ok, CheckHandleAvailabilityRequest(userAgent, "Ace_1").execute().status)
        val set = SetHandleRequest(userAgent, "Ace_1").execute()
        assertEquals(PlayerIdentityStatus.Ok, set.status)
        assertEquals("Ace_1", set.playerIdentity?.handle)
        assertEquals("Ace_1", state.handles["p1"])

        server.signedInPlayer = "p2"
        assertEquals(PlayerIdentityStatus.UnavailableError, CheckHandleAvailabilityRequest(userAgent, "ace_1").execute().status)
        val taken = SetHandleRequest(userAgent, "ace_1").execute()
        assertEquals(PlayerIdentityStatus.UnavailableError, taken.status)
        assertNull(taken.playerIdentity)
    }

    @Test
    fun refusedHandlesAndFailuresMapToTheirStatus() = runBlocking {
        server.signedInPlayer = "p1"
        assertEquals(PlayerIdentityStatus.ValidationError, SetHandleRequest(userAgent, "a b").execute().status)
        assertEquals(PlayerIdentityStatus.ModerationError, SetHandleRequest(userAgent, "TheAdmin").execute().status)

        state.serviceUp = false
        assertEquals(PlayerIdentityStatus.ServerUnavailableError, SetHandleRequest(userAgent, "Ace_1").execute().status)
        assertEquals(PlayerIdentityStatus.ServerUnavailableError, CheckHandleAvailabilityRequest(userAgent, "Ace_1").execute().status)
        state.serviceUp = true
        server.signedInPlayer = null
        assertEquals(PlayerIdentityStatus.ServerInternalError, SetHandleRequest(userAgent, "Ace_1").execute().status)
        assertEquals(PlayerIdentityStatus.ServerInternalError, CheckHandleAvailabilityRequest(userAgent, "Ace_1").execute().status)

        server.stop()
        assertEquals(PlayerIdentityStatus.NetworkError, SetHandleRequest(userAgent, "Ace_1").execute().status)
        assertEquals(PlayerIdentityStatus.NetworkError, CheckHandleAvailabilityRequest(userAgent, "Ace_1").execute().status)
    }

    @Test
    fun anOutcomeOfAnotherTypeIsUnknownAndOneWithoutTypenameIsRefused() = runBlocking {
        server.route("SetHandle") { JSONObject().put("setHandle", JSONObject().put("__typename", "UPIHandleThrottledError")) }
        server.route("CheckHandleAvailability") { JSONObject().put("checkHandleAvailability", JSONObject.NULL) }
        assertEquals(PlayerIdentityStatus.Unknown, SetHandleRequest(userAgent, "Ace_1").execute().status)
        assertEquals(PlayerIdentityStatus.Unknown, CheckHandleAvailabilityRequest(userAgent, "Ace_1").execute().status)

        server.route("SetHandle") { JSONObject().put("setHandle", JSONObject().put("playerIdentity", JSONObject().put("handle", "Ace_1"))) }
        assertEquals(PlayerIdentityStatus.ServerInternalError, SetHandleRequest(userAgent, "Ace_1").execute().status)
    }
}
