package com.netflix.nfgsdk.internal.network.autologin

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.type.AutoLoginTokenScope
import com.netflix.nfgsdk.internal.network.ResponseStatus
import com.netflix.nfgsdk.standin.AccountState
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeAccount
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** The account page's auto-login token through CreateAutoLoginTokenRequest against the GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
class CreateAutoLoginTokenRequestTest {
    /** The user agent as the request uses it: only its GraphQL client. */
    private fun userAgentFor(client: GraphQLClient) = Proxy.newProxyInstance(
        UserAgent::class.java.classLoader, arrayOf(UserAgent::class.java)
    ) { _, method, _ ->
        if (method.name == "getGraphQlClient") client else throw UnsupportedOperationException(method.name)
    } as UserAgent

    private fun request(server: GamesGraphQlServer) =
        CreateAutoLoginTokenRequest(userAgentFor(GraphQLClient(server.url)), AutoLoginTokenScope.ACCOUNT_LITE_SESSION_TRANSFER)

    @Test
    fun theSignedInPlayerGetsATokenAndASignedOutOneAServerError() = runBlocking {
        val server = GamesGraphQlServer().start()
        try {
            val state = server.routeAccount()
            state.add(AccountState.Account("owner", listOf(AccountState.Profile("owner", "Ann"))))
            server.signedInPlayer = "owner"
            val result = request(server).createAutoLoginToken()
            assertEquals(ResponseStatus.Ok, result.status)
            assertEquals("owner", state.autoLoginTokens[result.token])

            server.signedInPlayer = null
            assertEquals(CreateAutoLoginTokenRequest.TokenResult(ResponseStatus.ServerInternalError, null),
                request(server).createAutoLoginToken())
        } finally {
            server.stop()
        }
    }

    @Test
    fun aNetworkFailureIsANetworkError() = runBlocking {
        val server = GamesGraphQlServer().start().apply { stop() }
        val result = request(server).createAutoLoginToken()
        assertEquals(ResponseStatus.NetworkError, result.status)
        assertNull(result.token)
    }
}
