/*
 * Checks that an SSO token made by CreateSsoTokenRequest signs in through ConsumeSsoRequest only
 * once, against a local GamesGraphQlServer with account routes. The token is made while the owner
 * is signed in. The signed-in player is then cleared so that the consume call is what signs in. A
 * second consume of the same token must fail with the server's message, and the failure is logged
 * as an SSO sign-in error event.
 */
package com.netflix.mediaclient.service.user.auth

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.games.cl.DefaultClLogger
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.user.request.CreateSsoTokenRequest
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.AccountState
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeAccount
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** SSO sign-in (J14): a token made by CreateSsoTokenRequest is consumed once by ConsumeSsoRequest (NgpSSOLogin) on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ConsumeSsoRequestTest {
    private val server = GamesGraphQlServer().start()
    private val state = server.routeAccount()
    private val client = GraphQLClient(server.url)

    @After
    fun tearDown() = server.stop()

    private fun consume(token: String) = runBlocking { ConsumeSsoRequest(token, "device-1", client, DefaultClLogger()).fetch() }

    @Test
    fun aTokenSignsInOnceAndThenIsInvalidWithTheServerMessageShown() {
        state.add(AccountState.Account("owner", listOf(AccountState.Profile("owner", "Ann"))))
        server.signedInPlayer = "owner"
        val token = runBlocking { CreateSsoTokenRequest(client).createSsoToken() }.token!!
        // Clearing the player makes the later check on signedInPlayer show that the consume call
        // signed the owner in, not the token request.
        server.signedInPlayer = null

        val signedIn = consume(token)
        assertEquals(StatusCode.OK, signedIn.status.getStatusCode())
        assertEquals("owner", signedIn.metrics!!.ownerGuid)
        assertEquals("owner", server.signedInPlayer)

        val again = consume(token)
        assertNull(again.metrics)
        assertEquals(StatusCode.CONSUME_SSO_TOKEN_INVALID, again.status.getStatusCode())
        assertEquals("The sign-in link is no longer valid", again.status.getMessage())
        val event = Logger.loggedEvents.last() as SignedInFailedWithErrors
        assertEquals(AuthType.sso, event.authType)
        assertEquals("TOKEN_INVALID", event.errorDetails.name)
    }

    @Test
    fun aTransportFailureIsANetworkError() {
        server.stop()
        // The token string does not matter here because the server is stopped before the request.
        assertEquals(StatusCode.NETWORK_ERROR, consume("token").status.getStatusCode())
    }
}
