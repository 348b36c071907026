/*
 * Runs PlayerByIdRequest.request against the state from routePlayersById, and later against
 * NgpPlayersSocial routes replaced by hand-built replies or thrown GraphQlErrors. The replaced
 * routes show how each kind of failure becomes an error code and message. The first test checks a
 * friend's fields, relationship and block time in one round trip. The others cover a player with
 * no type name, INTERNAL and UNAUTHENTICATED server errors, and an empty player list.
 */
package com.netflix.games.social.network

import com.netflix.games.social.PresenceStatus
import com.netflix.games.social.db.SocialRelationship
import com.netflix.mediaclient.StatusCode
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routePlayersById
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The player-by-id lookup (NgpPlayersSocial) sent through GraphQLClient to the games GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
class PlayerByIdRequestTest {
    private val server = GamesGraphQlServer().start()
    private val state = server.routePlayersById()
    private val client = GraphQLClient(server.url)

    @After
    fun tearDown() = server.stop()

    @Test
    fun aFriendLookedUpByIdComesBackMappedAndAnUnknownIdIsNotFound() = runBlocking {
        state.addPlayer("p1", "ana#1")
        state.addPlayer("p2", "bo#2").apply { presence = "ONLINE"; gameId = 81; gameTitle = "Chess" }
        state.sendInvitation("p1", "p2")
        state.acceptInvitation("p1", "p2")
        // A block from p1 to p2 is stored alongside their friendship. The relationship is still
        // expected as CONNECTED, while the block's instant is expected in endTime.
        state.blocks["p1"] = mutableMapOf("p2" to "2026-12-01T10:00:00Z")
        server.signedInPlayer = "p1"

        // The second argument "owner" is copied into key as given, and the third is the id to look
        // up.
        val player = PlayerByIdRequest(client, "owner", "p2").request().data!!
        assertEquals(listOf("owner", "p2", "${server.url}/icons/p2.png", "bo#2"), listOf(player.key, player.label, player.note, player.title))
        assertEquals(SocialRelationship.CONNECTED, player.relationship)
        assertEquals(PresenceStatus.ONLINE, player.status)
        assertEquals("Chess", player.platform)
        assertEquals(81, player.level)
        // 1796119200000 is the block entry's instant above, written as milliseconds since the
        // epoch.
        assertEquals(1796119200000L, player.endTime)

        val missing = PlayerByIdRequest(client, "owner", "nobody").request()
        assertEquals(StatusCode.SOCIAL_INTERNAL_PLAYER_NOT_FOUND.getValue(), missing.error!!.code)
    }

    @Test
    fun aPlayerWithoutTypenameOrAServerErrorMapsToTheRequestsError() = runBlocking {
        // A player object with only an id and no type name can't be mapped. The request gives -1
        // with a non-null message.
        server.route("NgpPlayersSocial") { JSONObject().put("ngpPlayers", JSONArray().put(JSONObject().put("id", "p2"))) }
        val rejected = PlayerByIdRequest(client, "owner", "p2").request()
        assertEquals(-1, rejected.error!!.code)
        assertNotNull(rejected.error!!.message)

        // An INTERNAL GraphQL error maps to -1, while UNAUTHENTICATED maps to -7 and keeps the
        // server's own message text.
        server.route("NgpPlayersSocial") { throw GamesGraphQlServer.GraphQlError("down", "INTERNAL") }
        assertEquals(-1, PlayerByIdRequest(client, "owner", "p2").request().error!!.code)
        server.route("NgpPlayersSocial") { throw GamesGraphQlServer.GraphQlError("who are you", "UNAUTHENTICATED") }
        val refused = PlayerByIdRequest(client, "owner", "p2").request()
        assertEquals(listOf(-7, "who are you"), listOf(refused.error!!.code, refused.error!!.message))
    }

    @Test
    fun anEmptyPlayersListIsAnEmptyResponseError() = runBlocking {
        // An empty ngpPlayers array is not treated as not-found: it gives -1 with the message
        // "Empty response from server".
        server.route("NgpPlayersSocial") { JSONObject().put("ngpPlayers", JSONArray()) }
        val empty = PlayerByIdRequest(client, "owner", "p2").request()
        assertEquals(listOf(-1, "Empty response from server"), listOf(empty.error!!.code, empty.error!!.message))
    }
}
