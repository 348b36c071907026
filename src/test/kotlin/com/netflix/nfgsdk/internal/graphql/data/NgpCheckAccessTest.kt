/*
 * Checks the NgpCheckAccess mutation, sent as SystemMetricsCollector, through GraphQLClient
 * against GamesGraphQlServer. routeAccount returns the account state, including the maximum number
 * of sessions. A signed-in account gets an access grant with a token up to that limit, and beyond
 * it a limits-exceeded reason. Once signed out, the reply is an access-denied outcome. A second
 * test drops __typename from the limits object and expects Apollo to throw.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.type.AccessDeniedErrorAction
import com.netflix.nfgsdk.internal.graphql.data.type.DeepLinkSharedContext
import com.netflix.nfgsdk.standin.AccountState
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeAccount
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The game access check: NgpCheckAccess (SystemMetricsCollector) through GraphQLClient against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class NgpCheckAccessTest {
    private val server = GamesGraphQlServer().start()
    private val state = server.routeAccount()
    private val client = GraphQLClient(server.url)

    @After
    fun tearDown() = server.stop()

    /**
     * Wraps the call in runBlocking, so the tests and assertThrows can call it directly; it fails
     * the test on GraphQL errors or a null result.
     */
    private fun check(session: String) = runBlocking {
        // SystemMetricsCollector is given a game id, a version and the session id under check.
        client.mutate(SystemMetricsCollector("game-1", "1.0", session)).dataAssertNoErrors.ngpCheckAccess!!
    }

    @Test
    fun accessIsGrantedUpToTheSessionLimitAndDeniedWhenSignedOut() {
        // The signed-in player must belong to an account in the state for access to be granted.
        state.add(AccountState.Account("owner", listOf(AccountState.Profile("owner", "Ann"))))
        // With a limit of 1, the first session is let in and a second distinct session goes over
        // the limit.
        state.maxSessions = 1
        server.signedInPlayer = "owner"

        val granted = check("session-1").onNGPAccess!!
        // A grant carries a token both in its limits and as a renewed access token.
        assertNotNull(granted.limits.onNGPLimits?.ngpToken)
        assertNotNull(granted.renewedAccessToken?.token)
        // session-2 is the second session under the limit of 1, so the limits come back as
        // exceeded with this reason.
        assertEquals(DeepLinkSharedContext.ONLINE_SLOTS_EXCEEDED, check("session-2").onNGPAccess?.limits?.onNGPLimitsExceededError?.reason)

        // With no player signed in, even the already granted session-1 is refused.
        server.signedInPlayer = null
        // The refusal arrives as a denied outcome asking for a forced logout, not as a GraphQL
        // error.
        assertEquals(AccessDeniedErrorAction.FORCE_LOGOUT, check("session-1").onNGPAccessDeniedError?.action)
    }

    @Test
    fun limitsWithoutTheirTypenameAreRejected() {
        server.route("NgpCheckAccess") {
            // The limits object has a token but no __typename, so Apollo cannot tell which limits
            // type it is.
            JSONObject().put("ngpCheckAccess", JSONObject().put("__typename", "NGPAccess").put("limits", JSONObject().put("ngpToken", "t")))
        }
        // The exception from parsing escapes check's runBlocking and reaches assertThrows.
        assertThrows(ApolloException::class.java) { check("session-1") }
    }
}
