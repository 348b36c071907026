/*
 * Checks AcknowledgeInvitationsRequest against the games server in the test. p2 invites p1, p1 is
 * signed in, and the request is sent with SocialPlayerEntry rows. On success the data is equal to
 * the entries it was given, and the server sets readAt on the invitation. An entry with no
 * matching invitation fails the request with code -1 and the server's message.
 */
package com.netflix.games.social.network

import com.netflix.games.social.PresenceStatus
import com.netflix.games.social.db.SocialNotificationState
import com.netflix.games.social.db.SocialPlayerEntry
import com.netflix.games.social.db.SocialRelationship
import org.junit.Assert.assertNotNull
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

/** Acknowledging received invitations (AcknowledgeInvitationsRequest, ngpSocial_acknowledgeInvitation). */
@RunWith(RobolectricTestRunner::class)
class AcknowledgeInvitationsRequestTest {
    private val server = GamesGraphQlServer().start()
    private val state = server.routeFriendship(server.routeSocial()).apply {
        addPlayer("p1", "ana#1")
        addPlayer("p2", "bo#2")
        addPlayer("p3", "cy#3")
    }
    private val client = GraphQLClient(server.url)

    @After
    fun tearDown() = server.stop()

    /**
     * Builds an INCOMING_INVITE row owned by p1 in which only ucid varies, so results can be
     * compared with equals.
     */
    private fun entry(ucid: String) = SocialPlayerEntry("p1", ucid, null, null, SocialRelationship.INCOMING_INVITE,
        SocialNotificationState.NONE, PresenceStatus.OFFLINE, null, null, null, null)

    @Test
    fun receivedInvitationsAreMarkedReadAndAnUnknownOneFails() = runBlocking {
        state.sendInvitation("p2", "p1")
        server.signedInPlayer = "p1"
        val entries = listOf(entry("p2"))
        assertEquals(entries, AcknowledgeInvitationsRequest(client, entries).acknowledge().data)
        assertNotNull(state.invitations.single().readAt)
        // p3 never invited p1, so the request fails.
        val failed = AcknowledgeInvitationsRequest(client, listOf(entry("p3"))).acknowledge().error!!
        assertEquals(-1, failed.code)
        assertEquals("Not every invitation was sent to p1", failed.message)
    }
}
