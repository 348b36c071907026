/*
 * Runs CheckGameAccessRequest through a fully started ExampleStart, whose user agent supplies the
 * GraphQL client, and checks how replies map to statuses. A denial, a grant and a slot limit all
 * come back as AccountResult.Success with different parts filled in. ErrorStatusMapper turns the
 * denial's key and value, and the limit's link, into statuses. The second test gets
 * AccountResult.Failure from a reply with a null outcome and from a stopped server.
 */
package com.netflix.mediaclient.service.user.access.request

import com.netflix.example.ExampleStart
import com.netflix.example.WidevineDevice
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.request.ErrorStatusMapper
import com.netflix.mediaclient.service.webclient.model.leafs.game.AccountResult
import com.netflix.nfgsdk.standin.AccountState
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The game access check (J26): CheckGameAccessRequest sends NgpCheckAccess through the started user agent's GraphQLClient to the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class CheckGameAccessRequestTest {
    private val start = ExampleStart()

    @After
    fun tearDown() = start.stop()

    private fun check(session: String): AccountResult = start.await {
        // The session ID is set on the shared provider before each request, so check("session-1")
        // and check("session-2") reach the server as two different sessions.
        NetflixPlatformProvider.gamePlaySessionId = session
        CheckGameAccessRequest(start.userAgent, "request-$session", "game-1", "1.0").execute()
    }

    @Test
    fun accessIsDeniedWhenSignedOutAndGrantedPerSessionUpToTheLimitThenLimited() {
        start.start()
        // Before any sign-in the check still returns Success, but with a detail whose key and
        // value map to a forced logout.
        val denial = (check("session-1") as AccountResult.Success).detail!!
        assertEquals(StatusCode.NGP_ACCESS_FORCE_LOGOUT, ErrorStatusMapper.accessStatus(denial.key, denial.value).getStatusCode())
        // A key the mapper does not know falls back to the unknown-action denial instead of
        // failing.
        assertEquals(StatusCode.NGP_ACCESS_DENIED_UNKNOWN_ACTION, ErrorStatusMapper.accessStatus("SOMETHING_NEW", null).getStatusCode())

        start.accounts.add(AccountState.Account("owner-1", listOf(AccountState.Profile("owner-1", "Ann", handle = "ann#1"))))
        start.signInBySso("owner-1")
        // Only the sessions of this test hold a slot.
        start.accounts.sessions.clear()
        // With one slot, session-1 takes it and session-2 is then refused, which gives the limit
        // case below.
        start.accounts.maxSessions = 1
        val granted = check("session-1") as AccountResult.Success
        assertEquals(StatusCode.OK, granted.status.getStatusCode())
        // The label echoes the request ID, built as "request-" plus the session.
        assertEquals("request-session-1", granted.label)
        assertNotNull(granted.code)
        assertNotNull(granted.summary)
        assertNotNull(granted.score)
        assertNull(granted.detail)

        val limited = (check("session-2") as AccountResult.Success).link!!
        val limitStatus = ErrorStatusMapper.limitStatus(limited.href, limited.text)
        assertEquals(StatusCode.NGP_LIMIT_ONLINE_SLOTS_EXCEEDED, limitStatus.getStatusCode())
        assertEquals("Too many games are being played", limitStatus.getMessage())
    }

    @Test
    fun aMissingOutcomeIsAnInternalErrorAndATransportFailureANetworkError() {
        start.start()
        // The route returns a null outcome, which the request turns into an internal error instead
        // of a Success.
        start.server.route("NgpCheckAccess") { JSONObject().put("ngpCheckAccess", JSONObject.NULL) }
        assertEquals(StatusCode.INTERNAL_ERROR, (check("session-1") as AccountResult.Failure).status.getStatusCode())

        start.server.stop()
        assertEquals(StatusCode.NET_GENERAL_NETWORK_ERROR, (check("session-1") as AccountResult.Failure).status.getStatusCode())
    }
}
