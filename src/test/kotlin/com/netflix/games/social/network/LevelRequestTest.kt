/*
 * Runs LevelRequest as the signed-in p1 and checks each outcome in one sequence. A first
 * invitation to p2 succeeds and sets the status to SENT_FRIEND_INVITE, and repeating it gives
 * -6101. Inviting p3 after p3 and p1 became friends gives -6102 with a message. An id with no
 * player gives -6104.
 */
package com.netflix.games.social.network

import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeFriendship
import com.netflix.nfgsdk.standin.routeSocial
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sending a friend invitation (LevelRequest, ngpFriendship_sendInvitation) and the codes of its outcomes. */
@RunWith(RobolectricTestRunner::class)
class LevelRequestTest {
    private val server = GamesGraphQlServer().start()
    private val state = server.routeFriendship(server.routeSocial()).apply {
        addPlayer("p1", "ana#1")
        addPlayer("p2", "bo#2")
        addPlayer("p3", "cy#3")
    }
    private val client = GraphQLClient(server.url)

    @After
    fun tearDown() = server.stop()

    @Test
    fun anInvitationIsSentOnceThenDuplicateAndToAFriendAlreadyExisting() = runBlocking {
        server.signedInPlayer = "p1"
        assertEquals("p2", LevelRequest(client, "p2").execute().data!!.id)
        assertEquals("SENT_FRIEND_INVITE", state.status("p1", "p2"))
        // The invitation to p2 is still pending, so sending it again is refused.
        assertEquals(-6101, LevelRequest(client, "p2").execute().error!!.code)
        // p3 and p1 become friends through server state, not through LevelRequest.
        state.sendInvitation("p3", "p1")
        state.acceptInvitation("p3", "p1")
        val friend = LevelRequest(client, "p3").execute().error!!
        assertEquals(-6102, friend.code)
        assertEquals("p3 is already a friend", friend.message)
        // nobody was never added with addPlayer.
        assertEquals(-6104, LevelRequest(client, "nobody").execute().error!!.code)
    }
}
