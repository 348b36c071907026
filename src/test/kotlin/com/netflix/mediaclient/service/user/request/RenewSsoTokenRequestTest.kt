/*
 * Checks RenewSsoTokenRequest against a local GamesGraphQlServer with SSO routes, using a client
 * built from the endpoint stored in app settings. Tokens are put straight into the server's token
 * map, and outcomes are read back from it: a renewed token replaces the old one for the same
 * player. Refusal reasons come from server state, an active renewal set and an unknown token. The
 * failure test overrides the route with malformed replies before it stops the server.
 */
package com.netflix.mediaclient.service.user.request

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.netflix.mediaclient.StatusCode
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.SsoState
import com.netflix.nfgsdk.standin.routeSso
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The SSO token renewal through GraphQLClient against the games GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
class RenewSsoTokenRequestTest {
    private val server = GamesGraphQlServer()
    private lateinit var state: SsoState
    private lateinit var client: GraphQLClient

    @Before
    fun setUp() {
        server.start()
        state = server.routeSso()
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.getSharedPreferences(GraphQLClient.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(GraphQLClient.ENDPOINT_SETTING, server.url).commit()
        client = GraphQLClient.fromSettings(context)!!
    }

    @After
    fun tearDown() = server.stop()

    private fun renew(token: String) = runBlocking { RenewSsoTokenRequest(client, token).renew() }

    @Test
    fun tokenIsReplacedByANewOneForTheSamePlayer() {
        // The old token is seeded directly, so renewal needs no earlier sign-in.
        server.ssoTokens["old-token"] = "player-1"
        val result = renew("old-token")
        assertEquals(StatusCode.OK, result.status.getStatusCode())
        assertEquals("player-1", server.ssoTokens[result.token])
        assertFalse(server.ssoTokens.containsKey("old-token"))
    }

    @Test
    fun notRenewedReasonsMapToTheirStatus() {
        server.ssoTokens["busy-token"] = "player-1"
        // Marking the token as being renewed makes the server refuse with the active reason, even
        // though the token exists.
        state.activeRenewals += "busy-token"
        assertEquals(StatusCode.RENEW_SSO_TOKEN_ACTIVE, renew("busy-token").status.getStatusCode())
        // A token missing from the map is refused as invalid, and no token comes back.
        val invalid = renew("unknown-token")
        assertNull(invalid.token)
        assertEquals(StatusCode.RENEW_SSO_TOKEN_INVALID, invalid.status.getStatusCode())
    }

    @Test
    fun failuresGiveNoToken() {
        // An outcome without __typename is refused by the adapter; a success without a token fails the request.
        server.route("NgpRenewSSOToken") { JSONObject().put("renewSsoToken", JSONObject().put("ssoToken", "t")) }
        assertEquals(StatusCode.ERROR_UNKNOWN, renew("t").status.getStatusCode())
        server.route("NgpRenewSSOToken") { JSONObject().put("renewSsoToken", JSONObject().put("__typename", "SSOTokenRenewed")) }
        assertEquals(StatusCode.ERROR_UNKNOWN, renew("t").status.getStatusCode())
        server.stop()
        // After the server stops, a transport failure also gives no token, but as a network error
        // instead of the unknown error from the malformed replies above.
        val result = renew("t")
        assertNull(result.token)
        assertEquals(StatusCode.NETWORK_ERROR, result.status.getStatusCode())
    }
}
