/*
 * Checks the game detail page query, which asks for one game with four image requests and returns
 * its details split across several fragments. Games are added to the state from routeGames. The
 * server resolves artwork keys into URLs carrying the requested width, fills similar games from
 * their ids, and answers an unknown id with a null list entry. The last test replaces the route
 * with a game lacking its typename and expects parsing to fail.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.type.ImageParamsInput
import com.netflix.nfgsdk.internal.graphql.data.type.Orientation
import com.netflix.nfgsdk.standin.GameState
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeGames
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

/** A game's detail page: pinotGameDetailPage through GraphQLClient against the games GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
class PinotGameDetailPageQueryTest {
    private val server = GamesGraphQlServer().start()
    private val state = server.routeGames()
    private val client = GraphQLClient(server.url)

    /**
     * Builds the query for one game id with four image requests: the app icon at width 96,
     * horizontal art at width 1280 and at height 720, and the trailer still at width 640. Only the
     * icon and still URLs are checked below.
     */
    private fun page(gameId: Int) = PinotGameDetailPageQuery(gameId, ImageParamsInput("APP_ICON", width = 96),
        ImageParamsInput("GAME_ART_HORIZONTAL", width = 1280), ImageParamsInput("GAME_ART_HORIZONTAL", height = 720),
        ImageParamsInput("TRAILER_STILL", width = 640))

    @After
    fun tearDown() = server.stop()

    @Test
    fun aGamePageComesWithItsFragmentsAndSimilarGamesAndAnUnknownGameAsNull() = runBlocking {
        // Game 7 is only there to be listed as a similar game of game 5; its icon key is what the
        // similar-game artwork returns.
        state.add(GameState.Game(7, "Word Quest", mapOf("APP_ICON" to "icon-7")))
        state.add(GameState.Game(5, "Tile Town", mapOf("APP_ICON" to "icon-5", "TRAILER_STILL" to "still-5"),
            synopsis = "Build a town.", orientation = "PORTRAIT", developer = "Studio Five", tags = listOf("Puzzle"),
            rating = "PEGI 7", trailer = "Launch" to 62, similarGameIds = listOf(7), universalLinkUri = "tiletown://open"))

        // games holds one entry per requested id; single() fails if the server returns more or
        // fewer than one.
        val game = client.query(page(5)).dataAssertNoErrors.games!!.single()!!
        // The unified id is Game: followed by the numeric id, so 5 gives Game:5.
        assertEquals("Game:5", game.unifiedEntityId)
        val details = game.details
        assertEquals("Tile Town", details.categoryDetails.title)
        assertEquals("Puzzle", details.categoryDetails.tags!!.single()!!.displayName)
        assertEquals("PEGI 7", details.installedGameDetails.contentAdvisory!!.label)
        assertEquals("Build a town.", details.notInstalledGameDetails.contextualSynopsis!!.text)
        assertEquals(Orientation.PORTRAIT, details.notInstalledGameDetails.orientation)
        assertEquals("Studio Five", details.notInstalledGameDetails.developer!!.name)
        assertEquals("Word Quest", details.notInstalledGameDetails.similarGames!!.single()!!.gameSummary.title)
        assertEquals("icon-7", details.notInstalledGameDetails.similarGames!!.single()!!.gameMetadata.artwork!!.key)
        assertEquals("Launch", details.originGameDetails.recommendedTrailer!!.trailer!!.title)
        // Artwork URLs are /art/ plus the key plus the requested dimension, so still-5 at width
        // 640 gives /art/still-5?width=640.
        assertEquals("/art/still-5?width=640", details.originGameDetails.recommendedTrailer!!.trailer!!.artwork!!.url)
        assertEquals("tiletown://open", details.removedGameDetails.subGame!!.universalLinkUri)
        assertEquals("/art/icon-5?width=96", details.gamePageDetails.artwork!!.url)

        // An unknown id gives a list with a single null entry, not an empty list or a GraphQL
        // error.
        assertNull(client.query(page(99)).dataAssertNoErrors.games!!.single())
    }

    @Test
    fun aGameWithoutItsTypenameIsRejected() {
        // The game carries an id but no __typename, so the response cannot be parsed and the query
        // throws.
        server.route("pinotGameDetailPage") {
            JSONObject().put("games", JSONArray().put(JSONObject().put("unifiedEntityId", "Game:5").put("gameId", 5)))
        }
        assertThrows(ApolloException::class.java) { runBlocking { client.query(page(5)) } }
    }
}
