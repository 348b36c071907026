/*
 * Drives StatefulSystemMetricsCollector.switchProfile against a local GamesGraphQlServer with
 * account routes, and checks how each outcome becomes a status. One test builds an account with a
 * PIN-locked profile and tries a wrong PIN, an unknown profile and the right PIN in turn. The
 * other stops the server first to get a transport failure. Each switch call builds a fresh
 * collector and client and blocks until it finishes.
 */
package com.netflix.mediaclient.service.user.a

import com.netflix.mediaclient.StatusCode
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.AccountState
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeAccount
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The online profile switch (J24): a/StatefulSystemMetricsCollector sends ProfileSwitch through GraphQLClient to the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileSwitchRequestTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own started server and
     * account state, and tearDown stops it.
     */
    private val server = GamesGraphQlServer().start()
    private val state = server.routeAccount()

    @After
    fun tearDown() = server.stop()

    private fun switch(profileId: String, pin: String?) =
        runBlocking { StatefulSystemMetricsCollector(profileId, pin, GraphQLClient(server.url)).switchProfile() }

    @Test
    fun aLockedProfileTakesItsPinAndEachFailureReasonMapsToItsStatus() {
        state.add(AccountState.Account("owner", listOf(AccountState.Profile("owner", "Ann"), AccountState.Profile("kid", "Bo", pin = "1234"))))
        server.signedInPlayer = "owner"

        val wrongPin = switch("kid", "0000")
        assertEquals(StatusCode.PROFILE_ACCESS_PIN_INCORRECT, wrongPin.status.getStatusCode())
        assertEquals("The profile could not be selected", wrongPin.message)
        assertNull(wrongPin.profileInfo)
        assertEquals(StatusCode.CUSTOMER_NOT_FOUND, switch("nobody", null).status.getStatusCode())

        val switched = switch("kid", "1234")
        assertTrue(switched.status.isSucceeded())
        assertEquals("kid", switched.profileInfo!!.gamerProfileId)
        assertEquals("kid", switched.profileInfo!!.playerId)
        assertTrue(switched.profileInfo!!.accessToken.isNotEmpty())
        // A successful switch also moves the server's signed-in player to the chosen profile.
        assertEquals("kid", server.signedInPlayer)
    }

    @Test
    fun aTransportFailureIsANetworkError() {
        server.stop()
        assertEquals(StatusCode.NET_GENERAL_NETWORK_ERROR, switch("kid", "1234").status.getStatusCode())
    }
}
