/*
 * Exercises the whole friendship cycle through GraphQLClient against GamesGraphQlServer.
 * routeSocial's state is handed to routeFriendship, so the mutations and the social list queries
 * act on one set of players, invitations and friendships. Switching server.signedInPlayer changes
 * whose side each request is made from: p1 sends, and p2 then reads, acknowledges and accepts.
 * Each step is repeated once to check the outcome type returned when nothing is left to act on. A
 * last test drops __typename from a reply and expects Apollo to reject it.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.type.HistogramBucket
import com.netflix.nfgsdk.internal.graphql.data.type.InvitationAckInput
import com.netflix.nfgsdk.internal.graphql.data.type.MaturityLevel
import com.netflix.nfgsdk.internal.graphql.data.type.PlatformLocalLogger
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeFriendship
import com.netflix.nfgsdk.standin.routeSocial
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The friendship operations (SendInvitation, AcknowledgeInvitation, AcceptInvitation,
 * RemoveFriend) through GraphQLClient against the games GraphQL stand-in, with the lists of the social group.
 */
@RunWith(RobolectricTestRunner::class)
class FriendshipOperationsTest {
    private val server = GamesGraphQlServer().start()
    /**
     * routeFriendship is given the state that routeSocial returns, so invitations sent here show
     * up in the social queries.
     */
    private val state = server.routeFriendship(server.routeSocial())
    private val client = GraphQLClient(server.url)

    @After
    fun tearDown() = server.stop()

    /**
     * Lists the invitations received by whichever player is signed in when it is called.
     */
    private fun received() = runBlocking {
        client.query(FriendshipInvitationsReceivedQuery()).dataAssertNoErrors.ngpCurrentPlayer!!.playerInvitations.friendshipReceivedInvitations
    }

    /**
     * Lists the friendships of whichever player is signed in when it is called.
     */
    private fun friends() = runBlocking {
        client.query(NgpFriendshipFriendsQuery()).dataAssertNoErrors.ngpCurrentPlayer!!.playerData.friendships
    }

    @Test
    fun anInvitationIsSentAcknowledgedAcceptedAndTheFriendThenRemoved() = runBlocking {
        // Each player is added with an id and a handle; the handle is checked later through the
        // friends list.
        state.addPlayer("p1", "ana#1")
        state.addPlayer("p2", "bo#2")
        server.signedInPlayer = "p1"
        // SendInvitation takes the receiver id p2 through MaturityLevel, and success reports that
        // id back.
        val sent = client.mutate(SendInvitation(MaturityLevel("p2"))).dataAssertNoErrors.ngpFriendship_sendInvitation
        assertEquals("p2", sent.onNGPFriendship_SendInvitationSuccess?.receiverId)
        // A second send to the same receiver still returns data, not errors, with a different
        // outcome type.
        val again = client.mutate(SendInvitation(MaturityLevel("p2"))).dataAssertNoErrors.ngpFriendship_sendInvitation
        assertEquals("NGPFriendship_DuplicateInvitationError", again.__typename)
        // With the duplicate outcome, the success branch is null.
        assertNull(again.onNGPFriendship_SendInvitationSuccess)

        // Switching to p2 makes the following reads and mutations come from the receiver's side.
        server.signedInPlayer = "p2"
        assertEquals("p1", received().single().sender.playerIdentity.id)
        // InvitationAckInput pairs the sender id with the read time to store for that invitation.
        val ack = client.mutate(AcknowledgeInvitationMutation(listOf(InvitationAckInput("p1", Optional.present("2026-12-16T12:00:00Z")))))
            .dataAssertNoErrors.ngpSocialAcknowledgeInvitation()
        assertEquals("2026-12-16T12:00:00Z", ack.onAcknowledgeNotificationSuccess()?.notifications()?.single()?.readAt())
        // The acknowledgement is kept, so a fresh read of the received list shows the same read
        // time.
        assertEquals("2026-12-16T12:00:00Z", received().single().readAt)

        val accepted = client.mutate(AcceptInvitationOperation(PlatformLocalLogger("p1"))).dataAssertNoErrors.ngpFriendship_acceptInvitation
        assertEquals("p1", accepted.asNGPFriendship_AcceptInvitationSuccess?.senderId)
        // Accepting removes the invitation from the received list.
        assertEquals(0, received().size)
        // The new friend's handle is the one given to p1 in addPlayer.
        assertEquals("ana#1", friends().single().player.basePlayer.publicIdentity?.handle?.fullHandle)
        // Accepting again finds no invitation and returns the not-found outcome, whose description
        // names the sender.
        val notFound = client.mutate(AcceptInvitationOperation(PlatformLocalLogger("p1"))).dataAssertNoErrors.ngpFriendship_acceptInvitation
        assertEquals("No invitation from p1", notFound.asNGPFriendship_InvitationNotFoundError?.description)

        val removed = client.mutate(RemoveFriendMutation(HistogramBucket("p1"))).dataAssertNoErrors.ngpFriendshipRemoveFriend
        assertEquals("p1", removed.asNGPFriendshipRemoveFriendSuccess?.playerId)
        // After removal the friends list is empty, so a second removal cannot succeed.
        assertEquals(0, friends().size)
        // Removing a player who is no longer a friend returns an outcome that describes the
        // missing friendship.
        val gone = client.mutate(RemoveFriendMutation(HistogramBucket("p1"))).dataAssertNoErrors.ngpFriendshipRemoveFriend
        assertEquals("p1 is not a friend", gone.asNGPFriendshipFriendshipNotFoundError?.description)
    }

    @Test
    fun anOutcomeWithoutItsTypenameIsRejected() {
        // Without __typename, Apollo cannot tell which outcome type the object is.
        server.route("SendInvitation") {
            JSONObject().put("ngpFriendship_sendInvitation", JSONObject().put("receiverId", "p2"))
        }
        // Parsing fails inside mutate, so the ApolloException surfaces instead of a result.
        assertThrows(ApolloException::class.java) { runBlocking { client.mutate(SendInvitation(MaturityLevel("p2"))) } }
    }
}
