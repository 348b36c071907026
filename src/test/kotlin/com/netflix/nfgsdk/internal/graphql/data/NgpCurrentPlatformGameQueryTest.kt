/*
 * Checks NgpCurrentPlatformGame and currentGameBillboard through GraphQLClient against
 * GamesGraphQlServer, with routeGames returning the game state. The state holds games and an
 * optional current game id. Until that id is set, the current game is null; once set, the query
 * reports the game's release status, sunset, trial status, title and icon. The billboard query
 * selects an artwork type and width and gets back a hero image url and request details. A second
 * test swaps in replies with required fields or type names missing and expects Apollo to reject
 * both.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.type.ImageParamsInput
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameReleaseStatus
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import com.netflix.nfgsdk.standin.GameState
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeGames
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The session's current game: NgpCurrentPlatformGame and currentGameBillboard through GraphQLClient against the games GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
class NgpCurrentPlatformGameQueryTest {
    private val server = GamesGraphQlServer().start()
    private val state = server.routeGames()
    private val client = GraphQLClient(server.url)

    @After
    fun tearDown() = server.stop()

    @Test
    fun theCurrentGameComesWithItsStatusIconAndBillboardAndNoCurrentGameAsNull() = runBlocking {
        // No current game id is set yet, so the game is null without GraphQL errors.
        assertNull(client.query(NgpCurrentPlatformGameQuery()).dataAssertNoErrors.game)

        // Game takes an id, a title, artwork keys by image type, a sunset date and a trial status.
        state.add(GameState.Game(81, "Puzzle Bay", mapOf("APP_ICON" to "icon-81", "GAME_ART_HORIZONTAL" to "hero-81"),
            sunsetDate = "2027-01-31", trialStatus = "ACTIVE"))
        // Setting the id makes game 81 the current game for the following queries.
        state.currentGameId = 81
        val current = client.query(NgpCurrentPlatformGameQuery()).dataAssertNoErrors.game!!
        // A game with a sunset date is reported as nearing sunset.
        assertEquals(NGP_GameReleaseStatus.NEARING_SUNSET, current.releaseStatus)
        // The sunset date passes through unchanged.
        assertEquals("2027-01-31", current.sunset!!.sunsetDate)
        assertEquals(NGP_GameTrialStatus.ACTIVE, current.signupConfig!!.trialStatus)
        assertEquals("Puzzle Bay", current.game!!.title)
        // The artwork returned is the APP_ICON key, icon-81.
        assertEquals("icon-81", current.game!!.artwork!!.key)
        // A newly added game has not been played.
        assertFalse(current.game!!.hasBeenPlayed)

        // The image type chooses the hero-81 artwork, and the width is carried into the url.
        val billboard = client.query(CurrentGameBillboardQuery(ImageParamsInput("GAME_ART_HORIZONTAL", width = 1280)))
            .dataAssertNoErrors
        // The entity id joins Game and the game id 81 with a colon.
        assertEquals("Game:81", billboard.ngpCurrentPlatformGame!!.game!!.unifiedEntityId)
        // The url is the artwork key under /art/ with the width as a query parameter: hero-81 and
        // 1280 give /art/hero-81?width=1280.
        assertEquals("/art/hero-81?width=1280", billboard.ngpCurrentPlatformGame!!.game!!.heroImageAsset!!.url)
        // The request details come back with their own type name.
        assertEquals("GatewayRequestDetails", billboard.gatewayRequestDetails!!.__typename)
    }

    @Test
    fun aGameWithoutItsIdOrRequestDetailsWithoutTypenameIsRejected() {
        server.route("NgpCurrentPlatformGame") {
            // The game object has only hasBeenPlayed, lacking the id and other fields the parsed
            // model needs.
            JSONObject().put("ngpCurrentPlatformGame", JSONObject().put("game", JSONObject().put("hasBeenPlayed", true)))
        }
        // Apollo throws while parsing, so no result comes back.
        assertThrows(ApolloException::class.java) { runBlocking { client.query(NgpCurrentPlatformGameQuery()) } }
        // A handler for the billboard operation is set as well, so the second query gets its own
        // bad reply.
        server.route("currentGameBillboard") {
            // The game is null, which is allowed, but the request details lack __typename.
            JSONObject().put("ngpCurrentPlatformGame", JSONObject.NULL).put("gatewayRequestDetails", JSONObject().put("requestId", "r"))
        }
        assertThrows(ApolloException::class.java) {
            // The image type and width do not matter here, as the reply is rejected before any
            // image is read.
            runBlocking { client.query(CurrentGameBillboardQuery(ImageParamsInput("APP_ICON", width = 40))) }
        }
    }
}
