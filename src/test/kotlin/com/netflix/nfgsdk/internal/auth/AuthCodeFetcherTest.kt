/*
 * Calls AuthCodeFetcher.fetchAuthCode against a local games GraphQL server and checks both the
 * returned result and the AccessStatus it updates. With no player signed in it gives -1 and the
 * server's message, and with a player it gives a code that the server maps to that player. When
 * the server cannot be reached it gives -7 and records a trace.
 */
package com.netflix.nfgsdk.internal.auth

import com.netflix.games.player.access.AccessStatus
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeOperations
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Vending the player's authorization code through AuthCodeFetcher against the GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
class AuthCodeFetcherTest {
    @Test
    fun theSignedInPlayerGetsACodeAndAnErrorOutcomeIsMinusOne() = runBlocking {
        val server = GamesGraphQlServer().start()
        // This test starts its server inside the body, so try/finally is needed to stop it even
        // when an assertion fails.
        try {
            val state = server.routeOperations()
            val status = AccessStatus()
            val fetcher = AuthCodeFetcher(GraphQLClient(server.url), status)

            val refused = fetcher.fetchAuthCode()
            assertEquals(-1, refused.error!!.code)
            assertEquals("No player is signed in", refused.error!!.message)
            assertEquals(-1, status.errorCode)

            server.signedInPlayer = "player-1"
            val code = fetcher.fetchAuthCode().data!!
            assertEquals("player-1", state.authorizationCodes[code])
        } finally {
            server.stop()
        }
    }

    @Test
    fun aNetworkFailureIsMinusSevenWithItsTraceInTheStatus() = runBlocking {
        // Stopping the server right after it starts leaves a URL that nothing answers, which
        // drives the network-failure path.
        val server = GamesGraphQlServer().start().apply { stop() }
        val status = AccessStatus()

        val result = AuthCodeFetcher(GraphQLClient(server.url), status).fetchAuthCode()

        assertEquals(-7, result.error!!.code)
        assertEquals(-7, status.errorCode)
        assertNotNull(status.trace)
    }
}
