/*
 * Runs CreateSsoTokenRequest against a local GamesGraphQlServer, reaching it through a client
 * built from app settings instead of a direct URL. setUp must start the server and write its URL
 * under GraphQLClient's endpoint setting before calling fromSettings. The tests cover a signed-in
 * player, a GraphQL error and an unreachable server.
 */
package com.netflix.mediaclient.service.user.request

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.netflix.mediaclient.StatusCode
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The SSO token job through GraphQLClient against the games GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
class CreateSsoTokenRequestTest {
    private val server = GamesGraphQlServer()
    private lateinit var request: CreateSsoTokenRequest

    @Before
    fun setUp() {
        server.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.getSharedPreferences(GraphQLClient.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(GraphQLClient.ENDPOINT_SETTING, server.url).commit()
        request = CreateSsoTokenRequest(GraphQLClient.fromSettings(context)!!)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun tokenComesBackForTheSignedInPlayer() = runBlocking {
        server.signedInPlayer = "player-1"
        val result = request.createSsoToken()
        assertEquals(StatusCode.OK, result.status.getStatusCode())
        // The server records which player each token was issued for, so this lookup ties the
        // returned token to player-1.
        assertEquals("player-1", server.ssoTokens[result.token])
    }

    @Test
    fun graphQlErrorGivesInternalError() = runBlocking {
        // No player is signed in here, and that is what makes the server answer with a GraphQL
        // error.
        val result = request.createSsoToken()
        assertNull(result.token)
        assertEquals(StatusCode.INTERNAL_ERROR, result.status.getStatusCode())
    }

    @Test
    fun unreachableServerGivesNetworkError() = runBlocking {
        server.stop()
        val result = request.createSsoToken()
        assertNull(result.token)
        assertEquals(StatusCode.NETWORK_ERROR, result.status.getStatusCode())
    }
}
