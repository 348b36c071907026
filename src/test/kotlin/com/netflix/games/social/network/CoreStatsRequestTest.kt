/*
 * Runs CoreStatsRequest against the games server in the test, with p1 signed in and p2 already a
 * friend. The first submit returns p2's id and drops the server's status for the pair to NONE.
 * Repeating it fails with -6103 and a message naming p2, so the same friendship cannot be removed
 * twice.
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

/** Removing a friend (CoreStatsRequest, ngpFriendship_removeFriend) and the code of a player who is no friend. */
@RunWith(RobolectricTestRunner::class)
class CoreStatsRequestTest {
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
    fun aFriendIsRemovedOnceThenNotFound() = runBlocking {
        // p2 invites and p1 accepts in server state, so they are friends before any request is
        // made.
        state.sendInvitation("p2", "p1")
        state.acceptInvitation("p2", "p1")
        server.signedInPlayer = "p1"
        assertEquals("p2", CoreStatsRequest(client, "p2").submit().data!!.id)
        assertEquals("NONE", state.status("p1", "p2"))
        val again = CoreStatsRequest(client, "p2").submit().error!!
        assertEquals(-6103, again.code)
        assertEquals("p2 is not a friend", again.message)
    }
}
