/*
 * Runs LoggerRequest as the signed-in p1 against the games server in the test. With p2's
 * invitation pending, accepting it returns p2's id and the server status for the pair becomes
 * FRIENDS. Accepting from p3, who sent nothing, fails with -6101 and a message naming p3.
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

/** Accepting a friend invitation (LoggerRequest, ngpFriendship_acceptInvitation) and the code of a missing one. */
@RunWith(RobolectricTestRunner::class)
class LoggerRequestTest {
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
    fun anAcceptedInvitationMakesAFriendAndAMissingOneIsNotFound() = runBlocking {
        // The invitation is put into server state directly, before p1 is set as the signed-in
        // player.
        state.sendInvitation("p2", "p1")
        server.signedInPlayer = "p1"
        assertEquals("p2", LoggerRequest(client, "p2").execute().data!!.id)
        assertEquals("FRIENDS", state.status("p1", "p2"))
        val missing = LoggerRequest(client, "p3").execute().error!!
        assertEquals(-6101, missing.code)
        assertEquals("No invitation from p3", missing.message)
    }
}
