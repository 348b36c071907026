package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.type.ImageDimension
import com.netflix.nfgsdk.internal.graphql.data.type.ImageParams
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameReleaseStatus
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import com.netflix.nfgsdk.standin.DiscoveryState
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeDiscovery
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The game that runs now: NgpCurrentPlatformGame and currentGameBillboard through GraphQLClient against the games GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
class NgpCurrentPlatformGameQueryTest {
    private val server = GamesGraphQlServer().start()
    private val state = server.routeDiscovery()
    private val client = GraphQLClient(server.url)

    @After
    fun tearDown() = server.stop()

    @Test
    fun theCurrentGameComesWithItsStatusSunsetTrialAndBillboardAndNoneRunsAsNull() = runBlocking {
        assertNull(client.query(NgpCurrentPlatformGameQuery()).dataAssertNoErrors.game)

        state.games[81000001] = DiscoveryState.Game(81000001, "Puzzle Quest", "NEARING_SUNSET", "ACTIVE", "2027-01-31")
        state.currentGameId = 81000001
        state.playedGames += 81000001
        val current = client.query(NgpCurrentPlatformGameQuery()).dataAssertNoErrors.game!!
        assertEquals(NGP_GameReleaseStatus.NEARING_SUNSET, current.releaseStatus)
        assertEquals("2027-01-31", current.sunset!!.sunsetDate)
        assertEquals(true, current.sunset!!.displaySunsetWarning)
        assertEquals(NGP_GameTrialStatus.ACTIVE, current.signupConfig!!.trialStatus)
        assertEquals("Puzzle Quest", current.game!!.title)
        assertTrue(current.game!!.hasBeenPlayed)
        assertEquals("app-icon-81000001", current.game!!.artwork!!.key)

        val billboard = client.query(CurrentGameBillboardQuery(
            ImageParams("GAME_ART_HORIZONTAL", Optional.present(ImageDimension(width = Optional.present(1280))))))
            .dataAssertNoErrors
        assertEquals("Game:81000001", billboard.ngpCurrentPlatformGame!!.game!!.unifiedEntityId)
        assertEquals("GAME_ART_HORIZONTAL-81000001-1280", billboard.ngpCurrentPlatformGame!!.game!!.heroImageAsset!!.key)
        assertEquals("GatewayRequestDetails", billboard.gatewayRequestDetails!!.__typename)
    }

    @Test
    fun aGameWithoutItsIdIsRejected() {
        server.route("NgpCurrentPlatformGame") {
            JSONObject().put("ngpCurrentPlatformGame", JSONObject().put("game", JSONObject().put("title", "x").put("hasBeenPlayed", false)))
        }
        assertThrows(ApolloException::class.java) { runBlocking { client.query(NgpCurrentPlatformGameQuery()) } }
    }
}
