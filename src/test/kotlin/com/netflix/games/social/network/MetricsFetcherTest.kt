/*
 * Starts a GamesGraphQlServer for each test instance and lays the friendship routes over the
 * social-player routes so that both work on one state object. A GraphQLClient points at the
 * server's URL. Each test seeds players and invitations in that state, sets the signed-in player
 * on the server, runs one request, and checks either the mapped record or the error code. JUnit
 * makes a new instance per test and tearDown stops the server, so no state carries from one test
 * to the next.
 */
package com.netflix.games.social.network

import com.netflix.games.social.PresenceStatus
import com.netflix.games.social.db.SocialRelationship
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeFriendship
import com.netflix.nfgsdk.standin.routeSocialPlayers
import com.netflix.games.social.ui.models.SocialUpdate
import org.json.JSONObject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The recommended-friends fetcher and add friend (MetricsFetcher: NgpFriendshipRecommendedFriends, AddFriend), and a
 * social update (SocialUpdateRequest), against the games GraphQL stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MetricsFetcherTest {
    private val server = GamesGraphQlServer().start()
    /**
     * routeFriendship is handed the state that routeSocialPlayers returns, so the players added
     * below are the ones the AddFriend and recommendation routes see.
     */
    private val state = server.routeFriendship(server.routeSocialPlayers())
    private val client = GraphQLClient(server.url)

    @After
    fun tearDown() = server.stop()

    @Test
    fun playersOfTheSameGameWhoAreNotFriendsAreRecommended() = runBlocking {
        // p1, p2 and p3 share game 81 and p4 is on game 99. p1 has already invited p3, so p2 is
        // the only player expected back as a suggestion.
        state.addPlayer("p1", "ana#1").apply { gameId = 81 }
        state.addPlayer("p2", "bo#2").apply { presence = "ONLINE"; gameId = 81; gameTitle = "Chess" }
        state.addPlayer("p3", "cy#3").apply { gameId = 81 }
        state.addPlayer("p4", "di#4").apply { gameId = 99 }
        state.sendInvitation("p1", "p3")
        // The server answers as this player; with no signed-in player the replies carry no data.
        server.signedInPlayer = "p1"

        val suggested = MetricsFetcher(client, "p1").fetchMetrics().data!!.single()
        // The key is the asking player p1, the label is the suggested player's id and the title is
        // its handle. The note is the icon URL the server builds from the player id.
        assertEquals(listOf("p1", "p2", "bo#2", "${server.url}/icons/p2.png"), listOf(suggested.key, suggested.label, suggested.title, suggested.note))
        assertEquals(SocialRelationship.SUGGESTED, suggested.relationship)
        assertEquals(PresenceStatus.ONLINE, suggested.status)
        // The game title is mapped into platform and the game id into level.
        assertEquals(listOf("Chess", 81), listOf(suggested.platform, suggested.level))
    }

    @Test
    fun addingAFriendSendsAnInvitationOnceAndAReplyWithoutItsTypeIsAnError() = runBlocking {
        state.addPlayer("p1", "ana#1")
        state.addPlayer("p2", "bo#2")
        server.signedInPlayer = "p1"
        // The second constructor argument is the player to add. The first call returns that id and
        // leaves a sent invitation from the signed-in p1 on the server.
        assertEquals("p2", MetricsFetcher(client, "p2").execute().data!!.id)
        assertEquals("SENT_FRIEND_INVITE", state.status("p1", "p2"))
        // Repeating the request for the same pair gives -6101, and an id the server doesn't hold
        // gives -6107.
        assertEquals(-6101, MetricsFetcher(client, "p2").execute().error!!.code)
        assertEquals(-6107, MetricsFetcher(client, "nobody").execute().error!!.code)
        // The AddFriend route is replaced by a reply that has only friendId and no type field, so
        // mapping fails and the request reports -1.
        server.route("AddFriend") { JSONObject().put("addFriend", JSONObject().put("friendId", "p2")) }
        assertEquals(-1, MetricsFetcher(client, "p2").execute().error!!.code)
    }

    @Test
    fun aSocialUpdateIsKeptForThePlayerAndAnEmptyOneFails() = runBlocking {
        state.addPlayer("p1", "ana#1")
        server.signedInPlayer = "p1"
        // The third argument is null here. The update's id u1 comes back, and the server files the
        // update under the signed-in p1.
        assertEquals("u1", SocialUpdateRequest(client, SocialUpdate("u1", name = "High score", url = "https://example.com/s"), null).execute().data!!.id)
        assertEquals("High score", state.updates.getValue("p1").single().getString("name"))
        // An update that carries only an id is rejected with -6401.
        assertEquals(-6401, SocialUpdateRequest(client, SocialUpdate("u2"), null).execute().error!!.code)
    }
}
