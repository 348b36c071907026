/*
 * Exercises SetHandleRequest and CheckHandleAvailabilityRequest against ExampleStart's server. Its
 * identity state holds handles by player id and a serviceUp flag, and the server refuses some
 * handles. Each test calls start() first and signs in where needed. The tests check how each
 * server outcome, a stopped server and hand-routed odd replies map to PlayerIdentityStatus.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import com.netflix.example.ExampleStart
import com.netflix.example.WidevineDevice
import com.netflix.nfgsdk.internal.playeridentity.PlayerIdentityStatus
import com.netflix.nfgsdk.standin.AccountState
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The player's handle: SetHandleRequest and CheckHandleAvailabilityRequest over the started user agent's client, each outcome mapped. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class HandleRequestsTest {
    private val start = ExampleStart()
    private val userAgent get() = start.userAgent

    @After
    fun tearDown() = start.stop()

    private fun signIn() {
        start.accounts.add(AccountState.Account("owner-1", listOf(AccountState.Profile("owner-1", "Ann", handle = "ann#1"))))
        start.signInBySso("owner-1")
    }

    /**
     * Returns the whole result, so the callers can read both the status and the identity that
     * comes back.
     */
    private fun set(handle: String) = start.await { SetHandleRequest(userAgent, handle).execute() }

    /**
     * Only the status is kept, since nothing else from the availability result is checked.
     */
    private fun check(handle: String) = start.await { CheckHandleAvailabilityRequest(userAgent, handle).execute() }.status

    @Test
    fun aHandleIsSetAndOneTakenByAnotherIsNot() {
        start.start()
        signIn()
        assertEquals(PlayerIdentityStatus.Ok, check("Ace_1"))
        val set = set("Ace_1")
        assertEquals(PlayerIdentityStatus.Ok, set.status)
        assertEquals("Ace_1", set.playerIdentity?.handle)
        // The server stores the new handle under the signed-in player's id.
        assertEquals("Ace_1", start.identity.handles["owner-1"])

        start.identity.handles["p2"] = "Bo_2"
        // The check uses different letter case from the stored handle and still finds it
        // unavailable, so the server compares handles without regard to case.
        assertEquals(PlayerIdentityStatus.UnavailableError, check("bo_2"))
        val taken = set("bo_2")
        assertEquals(PlayerIdentityStatus.UnavailableError, taken.status)
        assertNull(taken.playerIdentity)
    }

    @Test
    fun refusedHandlesAndFailuresMapToTheirStatus() {
        start.start()
        // No player is signed in.
        assertEquals(PlayerIdentityStatus.ServerInternalError, set("Ace_1").status)
        assertEquals(PlayerIdentityStatus.ServerInternalError, check("Ace_1"))

        signIn()
        // A handle containing a space fails validation, while TheAdmin is refused by moderation.
        assertEquals(PlayerIdentityStatus.ValidationError, set("a b").status)
        assertEquals(PlayerIdentityStatus.ModerationError, set("TheAdmin").status)
        // With the service flagged down, both requests map to ServerUnavailableError.
        start.identity.serviceUp = false
        assertEquals(PlayerIdentityStatus.ServerUnavailableError, set("Ace_1").status)
        assertEquals(PlayerIdentityStatus.ServerUnavailableError, check("Ace_1"))

        start.server.stop()
        // A stopped server fails at the transport and maps to NetworkError rather than to a server
        // status.
        assertEquals(PlayerIdentityStatus.NetworkError, set("Ace_1").status)
        assertEquals(PlayerIdentityStatus.NetworkError, check("Ace_1"))
    }

    @Test
    fun anOutcomeOfAnotherTypeIsUnknownAndOneWithoutTypenameIsRefused() {
        start.start()
        // A typename the request does not handle, and a null result, both map to Unknown.
        start.server.route("SetHandle") { JSONObject().put("setHandle", JSONObject().put("__typename", "UPIHandleThrottledError")) }
        start.server.route("CheckHandleAvailability") { JSONObject().put("checkHandleAvailability", JSONObject.NULL) }
        assertEquals(PlayerIdentityStatus.Unknown, set("Ace_1").status)
        assertEquals(PlayerIdentityStatus.Unknown, check("Ace_1"))

        // A reply with no __typename cannot be parsed and lands as ServerInternalError, not
        // Unknown.
        start.server.route("SetHandle") { JSONObject().put("setHandle", JSONObject().put("playerIdentity", JSONObject().put("handle", "Ace_1"))) }
        assertEquals(PlayerIdentityStatus.ServerInternalError, set("Ace_1").status)
    }
}
