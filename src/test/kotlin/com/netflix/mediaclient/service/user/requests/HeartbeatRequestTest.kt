/*
 * Checks HeartbeatRequest, which sends the ClaimGuest operation for a guest player ID and returns
 * either data or an error with a code and a message. The server's friendship state holds a guest
 * and a regular player, and server.signedInPlayer sets who claims. The second test sets a string
 * preference that makes the transfer fail. It then replaces the ClaimGuest route with a success
 * reply that has no token.
 */
package com.netflix.mediaclient.service.user.requests

import androidx.test.core.app.ApplicationProvider
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.SocialState
import com.netflix.nfgsdk.standin.routeFriendship
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Claiming a guest's progress (HeartbeatRequest, the ClaimGuest operation ngpplayer_claimGuest) against the games
 * GraphQL stand-in: the token, the outcome codes, the automation switch that forces a failure and a reply the
 * adapters reject.
 */
@RunWith(RobolectricTestRunner::class)
class HeartbeatRequestTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val server = GamesGraphQlServer().start()
    private val state = server.routeFriendship(SocialState()).apply { addPlayer("g1", "guest#1"); addPlayer("p1", "ana#1") }
    private val client = GraphQLClient(server.url)

    @After
    fun tearDown() = server.stop()

    @Test
    fun aGuestIsClaimedOnceAndTheOtherOutcomesGiveTheirCodes() = runBlocking {
        server.signedInPlayer = "p1"
        assertNotNull(HeartbeatRequest(context, client, "g1").send().data)
        // Claiming the same guest a second time fails with the same code as an unknown guest, so a
        // guest can be claimed only once.
        assertEquals(-5101, HeartbeatRequest(context, client, "g1").send().error!!.code)
        val unknown = HeartbeatRequest(context, client, "g9").send().error!!
        assertEquals(-5101, unknown.code)
        assertEquals("No guest g9", unknown.message)
        server.signedInPlayer = "g1"
        // When the guest itself is the signed-in player, the claim fails with a different code.
        assertEquals(-5102, HeartbeatRequest(context, client, "g1").send().error!!.code)
    }

    @Test
    fun theAutomationSwitchAndAReplyWithoutTokenFailTheTransfer() = runBlocking {
        server.signedInPlayer = "p1"
        PreferenceUtils.putStringPref(context, "automation_guest_mode_fail_transfer_call", "true")
        assertEquals("Transfer call failed due to test configuration", HeartbeatRequest(context, client, "g1").send().error!!.message)
        // The switch stays set until it is written again, so it is turned off before the next
        // case.
        PreferenceUtils.putStringPref(context, "automation_guest_mode_fail_transfer_call", "false")
        server.route("ClaimGuest") {
            JSONObject().put("ngpplayer_claimGuest", JSONObject().put("__typename", "NGPPlayer_ClaimGuestSuccess"))
        }
        // A success without a token is rejected when read, and is reported with code -1.
        assertEquals(-1, HeartbeatRequest(context, client, "g1").send().error!!.code)
    }
}
