/*
 * Each test seeds players and friendship steps in the state that routeSocialPlayers returns and
 * picks the signed-in player on the server. It then looks up a handle with
 * PlayerByHandleRequest.fetchPlayer and checks how the reply maps onto the player record. The
 * relationship is read from the signed-in player's side, so the same invitation maps differently
 * depending on who is signed in. The server starts with the test instance and stops after each
 * test.
 */
package com.netflix.games.social.network

import com.netflix.games.social.PresenceStatus
import com.netflix.games.social.db.SocialRelationship
import com.netflix.mediaclient.StatusCode
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeSocialPlayers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The player-by-handle lookup (NgpPlayerByHandle) sent through GraphQLClient to the games GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
class PlayerByHandleRequestTest {
    private val server = GamesGraphQlServer().start()
    private val state = server.routeSocialPlayers()
    private val client = GraphQLClient(server.url)

    @After
    fun tearDown() = server.stop()

    @Test
    fun aFriendLookedUpByHandleComesBackWithProfilePresenceAndRelationship() = runBlocking {
        state.addPlayer("p1", "ana#1")
        state.addPlayer("p2", "bo#2").apply { presence = "ONLINE"; gameId = 81; gameTitle = "Chess" }
        // Sending and then accepting makes p1 and p2 friends, which maps to CONNECTED.
        state.sendInvitation("p1", "p2")
        state.acceptInvitation("p1", "p2")
        server.signedInPlayer = "p1"

        val player = PlayerByHandleRequest(client, "bo#2", "en").fetchPlayer().data!!
        // Unlike the id lookup, key holds the handle that was searched and label holds the player
        // id; the note is the icon URL built from that id.
        assertEquals(listOf("bo#2", "p2", "${server.url}/icons/p2.png"), listOf(player.key, player.label, player.note))
        assertEquals(SocialRelationship.CONNECTED, player.relationship)
        assertEquals(PresenceStatus.ONLINE, player.status)
        assertNull(player.lastSeen)
        assertEquals("Chess", player.platform)
        assertEquals(81, player.level)
    }

    @Test
    fun anInvitationSetsTheRelationshipAndAnUnknownHandleIsNotFound() = runBlocking {
        state.addPlayer("p1", "ana#1")
        state.addPlayer("p3", "cy#3")
        // p3 invites p1, so for p1 this reads as INCOMING_INVITE, and the same invitation reads as
        // OUTGOING_INVITE once p3 is the signed-in player.
        state.sendInvitation("p3", "p1")
        server.signedInPlayer = "p1"

        val sender = PlayerByHandleRequest(client, "cy#3", "en").fetchPlayer().data!!
        assertEquals(SocialRelationship.INCOMING_INVITE, sender.relationship)
        // p3 was given no presence, and that maps to OFFLINE.
        assertEquals(PresenceStatus.OFFLINE, sender.status)
        server.signedInPlayer = "p3"
        assertEquals(SocialRelationship.OUTGOING_INVITE, PlayerByHandleRequest(client, "ana#1", "en").fetchPlayer().data!!.relationship)

        val missing = PlayerByHandleRequest(client, "nobody#9", "en").fetchPlayer()
        // A handle no player has gives the value of SOCIAL_INTERNAL_PLAYER_NOT_FOUND, not a
        // generic -1.
        assertEquals(StatusCode.SOCIAL_INTERNAL_PLAYER_NOT_FOUND.getValue(), missing.error!!.code)
    }
}
