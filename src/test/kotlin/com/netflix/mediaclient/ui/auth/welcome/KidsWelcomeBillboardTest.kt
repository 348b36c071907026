/*
 * Drives KidsWelcomeViewModel through WelcomeRepositoryImpl and DiscoveryUiAgent against a local
 * games GraphQL server whose game list and current game each test sets. Each test makes a fresh
 * view model, whose kidsImageData starts a request, and loaded polls that value until it leaves
 * Loading. The first test checks the billboard URL and tracking fields for a current game; the
 * second checks the result with no current game and after the server stops.
 */
package com.netflix.mediaclient.ui.auth.welcome

import android.os.Looper
import android.util.DisplayMetrics
import com.netflix.games.discovery.uiInfra.api.DiscoveryUiAgent
import com.netflix.mediaclient.ui.auth.welcome.kids.KidsWelcomeViewModel
import com.netflix.mediaclient.ui.gdp.viewmodel.Async
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.impl.QueryInputProvider
import com.netflix.nfgsdk.standin.GameState
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeGames
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The kids welcome billboard: KidsWelcomeViewModel → WelcomeRepositoryImpl → DiscoveryUiAgent's billboard request against the games stand-in. */
@RunWith(RobolectricTestRunner::class)
class KidsWelcomeBillboardTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own started server, which
     * tearDown stops.
     */
    private val server = GamesGraphQlServer().start()
    private val state = server.routeGames()
    /**
     * The request is built from these metrics; the expected URL's width=1280 matches widthPixels.
     */
    private val screen = DisplayMetrics().apply { widthPixels = 1280; heightPixels = 720; density = 2f }
    private val repository = WelcomeRepositoryImpl(DiscoveryUiAgent(GraphQLClient(server.url), QueryInputProvider(screen)))

    @After
    fun tearDown() = server.stop()

    /**
     * Polls for at most 10 s, idling the main looper every 20 ms; if the deadline passes, the
     * Loading value is returned and the caller's cast to Success or its check for Fail fails.
     */
    private fun loaded(vm: KidsWelcomeViewModel): Async<KidsImageUrlData> {
        val deadline = System.currentTimeMillis() + 10_000
        while (vm.kidsImageData.value is Async.Loading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return vm.kidsImageData.value
    }

    @Test
    fun theCurrentGamesBillboardComesWithItsTrackingInfo() {
        state.add(GameState.Game(81, "Puzzle Bay", mapOf("GAME_ART_HORIZONTAL" to "hero-81")))
        state.currentGameId = 81
        val data = (loaded(KidsWelcomeViewModel(repository)) as Async.Success).invoke()
        assertEquals("/art/hero-81?width=1280", data.imageUrl)
        val info = data.trackingInfo
        assertEquals(listOf("game", "nmLanding", "hero-81", "81", "Game:81"), listOf(info.type, info.location, info.imageKey, info.gameId, info.unifiedEntityId))
        assertTrue(info.requestId.isNotEmpty())
    }

    @Test
    fun noCurrentGameGivesNoImageAndAFailedRequestGivesFail() {
        val none = (loaded(KidsWelcomeViewModel(repository)) as Async.Success).invoke()
        assertNull(none.imageUrl)
        // With no current game, gameId is the text "null", not a null value.
        assertEquals("null", none.trackingInfo.gameId)

        // A fresh view model is needed because the first one's value is already Success and would
        // not be fetched again.
        server.stop()
        assertTrue(loaded(KidsWelcomeViewModel(repository)) is Async.Fail)
    }
}
