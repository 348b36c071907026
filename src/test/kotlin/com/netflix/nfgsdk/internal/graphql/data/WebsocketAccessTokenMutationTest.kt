/*
 * Runs WebsocketAccessTokenMutation through GraphQLClient against a local GamesGraphQlServer whose
 * routed operations record each issued token in a shared state map. One test checks two things: a
 * base64 master token gets back an access token that maps to it, and input that is not base64 gets
 * a PASSPORT_INVALID failure. The other test replaces the route with a reply that has no
 * __typename and expects Apollo to throw.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.type.NGPCreateGamingWebSocketAccessTokenReason
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeOperations
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The gaming websocket access token: WebsocketAccessToken through GraphQLClient against the games GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
class WebsocketAccessTokenMutationTest {
    /**
     * Started when the test instance is built, so each test gets its own server; tearDown stops it
     * after every test.
     */
    private val server = GamesGraphQlServer().start()
    /**
     * routeOperations installs the default operation handlers and returns the state they write,
     * which is read below to map a token back to its master token.
     */
    private val state = server.routeOperations()
    private val client = GraphQLClient(server.url)

    @After
    fun tearDown() = server.stop()

    @Test
    fun aMasterTokenGetsAnAccessTokenAndAnInvalidOneItsReason() = runBlocking {
        val made = client.mutate(WebsocketAccessTokenMutation("oWNmb28=")).dataAssertNoErrors.ngpCreateGamingWebSocketAccessToken
        val token = made.success!!.gamingWebSocketAccessToken
        // The server keys websocketTokens by the issued token, so this lookup shows the token was
        // issued for this master token.
        assertEquals("oWNmb28=", state.websocketTokens[token])

        val refused = client.mutate(WebsocketAccessTokenMutation("not base64!")).dataAssertNoErrors.ngpCreateGamingWebSocketAccessToken
        // A refused request comes back as data with no success branch, not as an error, so only
        // the failure reason is checked.
        assertNull(refused.success)
        assertEquals(NGPCreateGamingWebSocketAccessTokenReason.PASSPORT_INVALID, refused.failure?.reason)
    }

    @Test
    fun aResultWithoutItsTypenameIsRejected() {
        // Overrides the default route so the reply carries the token fields but no __typename; the
        // test expects the parse of this shape to fail.
        server.route("WebsocketAccessToken") {
            JSONObject().put("ngpCreateGamingWebSocketAccessToken", JSONObject().put("gamingWebSocketAccessToken", "t").put("nonceB64", "bg=="))
        }
        // runBlocking sits inside the lambda because assertThrows takes a plain block, not a
        // suspending one.
        assertThrows(ApolloException::class.java) { runBlocking { client.mutate(WebsocketAccessTokenMutation("oWNmb28=")) } }
    }
}
