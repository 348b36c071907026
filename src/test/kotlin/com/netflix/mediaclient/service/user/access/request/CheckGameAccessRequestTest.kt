package com.netflix.mediaclient.service.user.access.request

import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.request.ErrorStatusMapper
import com.netflix.mediaclient.service.webclient.model.leafs.game.AccountResult
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.AccountState
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeAccount
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The game access check (J26): CheckGameAccessRequest sends NgpCheckAccess through the user agent's GraphQLClient to the stand-in. */
@RunWith(RobolectricTestRunner::class)
class CheckGameAccessRequestTest {
    private val server = GamesGraphQlServer().start()
    private val state = server.routeAccount()

    /** The user agent as the request uses it: only its GraphQL client (no agent implements UserAgent yet). */
    private val userAgent = Proxy.newProxyInstance(UserAgent::class.java.classLoader, arrayOf(UserAgent::class.java)) { _, method, _ ->
        if (method.name == "getGraphQlClient") GraphQLClient(server.url) else throw UnsupportedOperationException(method.name)
    } as UserAgent

    @After
    fun tearDown() = server.stop()

    private fun check(session: String): AccountResult = runBlocking {
        NetflixPlatformProvider.gamePlaySessionId = session
        CheckGameAccessRequest(userAgent, "request-$session", "game-1", "1.0").execute()
    }

    @Test
    fun accessIsGrantedPerSessionUpToTheLimitThenLimitedAndDeniedWhenSignedOut() {
        state.add(AccountState.Account("owner", listOf(AccountState.Profile("owner", "Ann"))))
        state.maxSessions = 1
        server.signedInPlayer = "owner"

        val granted = check("session-1") as AccountResult.Success
        assertEquals(StatusCode.OK, granted.status.getStatusCode())
        assertEquals("request-session-1", granted.label)
        assertNotNull(granted.code)
        assertNotNull(granted.summary)
        assertNotNull(granted.score)
        assertNull(granted.detail)

        val limited = (check("session-2") as AccountResult.Success).link!!
        val limitStatus = ErrorStatusMapper.limitStatus(limited.href, limited.text)
        assertEquals(StatusCode.NGP_LIMIT_ONLINE_SLOTS_EXCEEDED, limitStatus.getStatusCode())
        assertEquals("Too many games are being played", limitStatus.getMessage())

        server.signedInPlayer = null
        val denial = (check("session-1") as AccountResult.Success).detail!!
        assertEquals(StatusCode.NGP_ACCESS_FORCE_LOGOUT, ErrorStatusMapper.accessStatus(denial.key, denial.value).getStatusCode())
        assertEquals(StatusCode.NGP_ACCESS_DENIED_UNKNOWN_ACTION, ErrorStatusMapper.accessStatus("SOMETHING_NEW", null).getStatusCode())
    }

    @Test
    fun aMissingOutcomeIsAnInternalErrorAndATransportFailureANetworkError() {
        server.route("NgpCheckAccess") { JSONObject().put("ngpCheckAccess", JSONObject.NULL) }
        assertEquals(StatusCode.INTERNAL_ERROR, (check("session-1") as AccountResult.Failure).status.getStatusCode())

        server.stop()
        assertEquals(StatusCode.NET_GENERAL_NETWORK_ERROR, (check("session-1") as AccountResult.Failure).status.getStatusCode())
    }
}
