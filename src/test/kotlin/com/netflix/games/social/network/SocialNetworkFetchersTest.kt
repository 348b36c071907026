/*
 * Exercises the list fetchers (friends, incoming and outgoing invitations, blocked players,
 * unblocking and presence) against the state from routeSocial through one GraphQLClient. Each test
 * seeds players, friendships, invitations or blocks and sets the signed-in player. It then checks
 * how every server record maps onto key, label, title, note, relationship, status and times. The
 * last test covers the failure codes for a missing signed-in player and a stopped server.
 */
package com.netflix.games.social.network

import com.netflix.games.social.PresenceStatus
import com.netflix.games.social.db.SocialRelationship
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeSocial
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The social job's network fetchers (the server-list sync, blocks and presence) sent through GraphQLClient to the
 * games GraphQL stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SocialNetworkFetchersTest {
    private val server = GamesGraphQlServer().start()
    private val state = server.routeSocial()
    private val client = GraphQLClient(server.url)

    @After
    fun tearDown() = server.stop()

    @Test
    fun friendsIncomingAndOutgoingInvitesAreFetchedAsServerRecords() = runBlocking {
        state.addPlayer("p1", "ana#1")
        state.addPlayer("p2", "bo#2").apply { presence = "ONLINE"; gameId = 81; gameTitle = "Chess" }
        state.addPlayer("p3", "cy#3")
        state.addPlayer("p4", "di#4")
        // After these four steps p1 has one friend (p2), one incoming invitation (from p3) and one
        // outgoing invitation (to p4), so each fetcher below returns exactly one record.
        state.sendInvitation("p1", "p2")
        state.acceptInvitation("p1", "p2")
        state.sendInvitation("p3", "p1")
        state.sendInvitation("p1", "p4")
        server.signedInPlayer = "p1"

        // FriendsFetcher takes an account id, the player id and a token. The key is p1 and the
        // label is the friend's id.
        val friend = FriendsFetcher(client, "account", "p1", "token").fetchFriends().data!!.single()
        assertEquals(listOf("p1", "p2", "bo#2", "${server.url}/icons/p2.png"), listOf(friend.key, friend.label, friend.title, friend.note))
        assertEquals(SocialRelationship.CONNECTED, friend.relationship)
        assertEquals(PresenceStatus.ONLINE, friend.status)
        assertEquals("Chess", friend.platform)
        // The friendship's start time is only checked for being set.
        assertNotNull(friend.startTime)

        // Incoming invitations come from SystemMetricsFetcher; the sender's label and title are
        // its id and handle. p3 was given no presence, so it maps to OFFLINE, and startTime and
        // endTime are expected to be equal.
        val incoming = SystemMetricsFetcher(client, "p1").fetch().data!!.single()
        assertEquals(listOf("p3", "cy#3"), listOf(incoming.label, incoming.title))
        assertEquals(SocialRelationship.INCOMING_INVITE, incoming.relationship)
        assertEquals(PresenceStatus.OFFLINE, incoming.status)
        assertEquals(incoming.startTime, incoming.endTime)

        // The outgoing record keeps the sender p1 as key and the invited p4 as label.
        val outgoing = OutgoingInvitesFetcher(client, "p1").fetchOutgoingInvites().data!!.single()
        assertEquals(listOf("p1", "p4", "di#4"), listOf(outgoing.key, outgoing.label, outgoing.title))
        assertEquals(SocialRelationship.OUTGOING_INVITE, outgoing.relationship)
    }

    @Test
    fun aBlockIsListedThenRemovedOnceAndThenReportedNotBlocked() = runBlocking {
        state.addPlayer("p1", "ana#1")
        state.addPlayer("p2", "bo#2")
        // Stores one block from p1 to p2 directly in the server state.
        state.blocks["p1"] = mutableMapOf("p2" to "2023-11-14T22:13:20Z")
        server.signedInPlayer = "p1"

        // BlockedPlayersRequest is given the player id and the string "set". The one block comes
        // back with the blocker as key and the blocked player as label.
        val blocked = BlockedPlayersRequest(client, "p1", "set").fetchSystemMetrics().data!!.single()
        assertEquals(listOf("p1", "p2", "bo#2"), listOf(blocked.key, blocked.label, blocked.title))
        assertEquals(SocialRelationship.BLOCKED, blocked.relationship)

        // LoggingRequest unblocks the player it is given and returns that id. A second call for
        // the same player fails with -6205 and the server's message, and the block list then reads
        // empty.
        assertEquals("p2", LoggingRequest(client, "p2").execute().data!!.id)
        val again = LoggingRequest(client, "p2").execute().error!!
        assertEquals(-6205, again.code)
        assertEquals("p2 is not blocked", again.message)
        assertEquals(0, BlockedPlayersRequest(client, "p1", "set").fetchSystemMetrics().data!!.size)
    }

    @Test
    fun presenceIsGivenPerPlayerAndAnUnknownPlayerGetsItsErrorCode() = runBlocking {
        state.addPlayer("p2", "bo#2").apply { presence = "ONLINE"; gameTitle = "Chess" }
        state.addPlayer("p3", "cy#3")

        // p2 is listed twice and one id is unknown. The result is keyed by id, so three keys come
        // back and p2 appears once.
        val results = PlayersPresenceRequest(client, listOf("p2", "p3", "p2", "nobody")).fetchPresenceInfo().data!!
        assertEquals(setOf("p2", "p3", "nobody"), results.keys)
        assertEquals(PresenceStatus.ONLINE, results.getValue("p2").presence!!.status)
        assertEquals("Chess", results.getValue("p2").presence!!.gameTitle)
        assertEquals(PresenceStatus.OFFLINE, results.getValue("p3").presence!!.status)
        // The unknown id has no presence and carries code -8001; p3's unset presence maps to
        // OFFLINE.
        assertNull(results.getValue("nobody").presence)
        assertEquals(-8001, results.getValue("nobody").code)
    }

    @Test
    fun noSignedInPlayerGivesMinus1AndANetworkFailureMinus7() = runBlocking {
        // With no signedInPlayer the server's reply has no data, which maps to -1 and "Empty
        // response from server".
        val notSignedIn = FriendsFetcher(client, "account", "p1", "token").fetchFriends().error!!
        assertEquals(-1, notSignedIn.code)
        assertEquals("Empty response from server", notSignedIn.message)

        // Once the server is stopped the connection fails, and both fetchers report that as -7.
        server.stop()
        assertEquals(-7, FriendsFetcher(client, "account", "p1", "token").fetchFriends().error!!.code)
        assertEquals(-7, SystemMetricsFetcher(client, "p1").fetch().error!!.code)
    }
}
