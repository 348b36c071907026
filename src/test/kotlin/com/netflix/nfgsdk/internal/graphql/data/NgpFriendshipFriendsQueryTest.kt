/*
 * Runs the friendship invitation and friends-list operations end to end, from seeding players in
 * the social state, through GraphQLClient requests sent as a chosen signed-in player, to the
 * parsed Apollo models. Each step changes the shared social state that the next query reads, so
 * the steps must run in order: send, reject, accept, then acknowledge. The second test swaps in a
 * hand-built reply to show that a malformed friendship fails to parse.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.type.ApiError
import com.netflix.nfgsdk.internal.graphql.data.type.ContextType
import com.netflix.nfgsdk.internal.graphql.data.type.RejectInvitationInput
import com.netflix.nfgsdk.internal.graphql.data.type.StatEventStarted
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeSocial
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The friends list and its invitations: NgpFriendshipInvitationsSent, NgpFriendshipInvitationsReceived,
 * NgpFriendshipRejectInvitation, NgpFriendshipFriends and acknowledgeFriend through GraphQLClient against the games
 * GraphQL stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class NgpFriendshipFriendsQueryTest {
    /**
     * JUnit 4 builds a new instance for each test method, so each test gets its own freshly
     * started server, social state and client.
     */
    private val server = GamesGraphQlServer().start()
    /**
     * The returned state is what the tests seed players into and send, accept or reject
     * invitations through; the routed operations read and write it.
     */
    private val state = server.routeSocial()
    private val client = GraphQLClient(server.url)

    /**
     * Stops the server after each test so that servers from earlier tests do not pile up.
     */
    @After
    fun tearDown() = server.stop()

    @Test
    fun aSentInvitationShowsUpOnBothSidesAndOnceAcceptedTheFriendIsListedWithPresence() = runBlocking {
        state.addPlayer("p1", "ana#1")
        // Only p2 gets presence and a game; this is what later shows up as the friend's metric
        // status and title once p1 and p2 are friends.
        state.addPlayer("p2", "bo#2").apply { presence = "ONLINE"; gameId = 81; gameTitle = "Chess" }
        state.sendInvitation("p1", "p2")

        // The server answers each request for whichever player is signed in here, so switching
        // this value switches the side of the invitation being viewed.
        server.signedInPlayer = "p1"
        val sent = client.query(NgpFriendshipInvitationsSentQuery()).dataAssertNoErrors.ngpCurrentPlayer!!.profile
        assertEquals("p1", sent.id)
        assertEquals("bo#2", sent.friendshipSentInvitations.single().receiver.eventAdded.publicIdentity?.handle?.fullHandle)

        server.signedInPlayer = "p2"
        val received = client.query(FriendshipInvitationsReceivedQuery()).dataAssertNoErrors
            .ngpCurrentPlayer!!.playerInvitations.friendshipReceivedInvitations.single()
        assertEquals("p1", received.sender.playerIdentity.id)
        assertEquals("ana#1", received.sender.playerIdentity.publicIdentity?.handle?.fullHandle)
        // The icon URL is built from the server's own base URL plus the sender's id, so the
        // expected string follows server.url.
        assertEquals("${server.url}/icons/p1.png", received.sender.playerProfile.profileIcon?.onProfileIcon?.url)
        assertEquals(ContextType.RECEIVED_FRIEND_INVITE, received.sender.playerRelationship.friendship.status)
        // p1 was added with no presence, so its presence metric comes back null.
        assertNull(received.sender.playerPresence.metric)

        // A second, separate invitation from p3 gives the reject mutation something to remove
        // without touching p1's invitation.
        state.addPlayer("p3", "cy#3")
        state.sendInvitation("p3", "p2")
        val rejected = client.mutate(NgpFriendshipRejectInvitationMutation(RejectInvitationInput("p3")))
            .dataAssertNoErrors.ngpFriendship_rejectInvitation
        assertEquals("p3", rejected.onNGPFriendship_RejectInvitationSuccess?.senderId)
        // After the rejection only p1's invitation is left for p2.
        assertEquals(listOf("p1"), client.query(FriendshipInvitationsReceivedQuery()).dataAssertNoErrors
            .ngpCurrentPlayer!!.playerInvitations.friendshipReceivedInvitations.map { it.sender.playerIdentity.id })
        // Rejecting the same sender twice does not fail the request; the second reply is the
        // invitation-not-found variant, and its description names the sender.
        val again = client.mutate(NgpFriendshipRejectInvitationMutation(RejectInvitationInput("p3")))
            .dataAssertNoErrors.ngpFriendship_rejectInvitation
        assertEquals("No invitation from p3", again.onNGPFriendship_InvitationNotFoundError?.description)

        // Accepting moves the pair from the invitation lists to the friends list, so p1's sent
        // list is empty afterwards.
        state.acceptInvitation("p1", "p2")
        server.signedInPlayer = "p1"
        assertEquals(0, client.query(NgpFriendshipInvitationsSentQuery()).dataAssertNoErrors
            .ngpCurrentPlayer!!.profile.friendshipSentInvitations.size)
        val friend = client.query(NgpFriendshipFriendsQuery()).dataAssertNoErrors
            .ngpCurrentPlayer!!.playerData.friendships.single().player
        assertEquals("bo#2", friend.basePlayer.publicIdentity?.handle?.fullHandle)
        assertEquals(ApiError.ONLINE, friend.playerStats.metric?.status)
        assertEquals("Chess", friend.playerStats.metric?.app?.metrics?.title)

        // The read time sent with the acknowledgement is echoed back in the notification and then
        // stored on the friendship, as the next query shows.
        val acknowledged = client.mutate(AcknowledgeFriendMutation(listOf(StatEventStarted("p2", Optional.present("2026-12-16T12:00:00Z")))))
            .dataAssertNoErrors.metric
        assertEquals("2026-12-16T12:00:00Z", acknowledged.success?.notifications?.single()?.readAt)
        assertEquals("2026-12-16T12:00:00Z", client.query(NgpFriendshipFriendsQuery()).dataAssertNoErrors
            .ngpCurrentPlayer!!.playerData.friendships.single().readAt)
        // p3 is not p1's friend, so the reply is the error variant with no success branch.
        val notAFriend = client.mutate(AcknowledgeFriendMutation(listOf(StatEventStarted("p3", Optional.absent()))))
            .dataAssertNoErrors.metric
        assertEquals("NGPSocial_AcknowledgeNotificationError", notAFriend.typename)
        assertNull(notAFriend.success)

        // With nobody signed in, the current player resolves to null rather than producing an
        // error.
        server.signedInPlayer = null
        assertNull(client.query(NgpFriendshipFriendsQuery()).dataAssertNoErrors.ngpCurrentPlayer)
    }

    @Test
    fun aFriendWithoutItsTypenameIsRejected() {
        // Replaces the normal route for this operation with a reply whose friendship entry lacks
        // its __typename.
        server.route("NgpFriendshipFriends") {
            val friend = JSONObject().put("createdAt", "2026-12-16T10:00:00Z").put("player", JSONObject().put("id", "p2"))
            JSONObject().put("ngpCurrentPlayer", JSONObject().put("__typename", "NGPCurrentPlayer").put("id", "p1")
                .put("friendships", JSONArray().put(friend)))
        }
        // Because the entry cannot be parsed, the query throws an ApolloException instead of
        // returning partial data.
        assertThrows(ApolloException::class.java) { runBlocking { client.query(NgpFriendshipFriendsQuery()) } }
    }
}
