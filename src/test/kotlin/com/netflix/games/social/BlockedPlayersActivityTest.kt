package com.netflix.games.social

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.onChildAt
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.social.ui.SocialRepo
import com.netflix.mediaclient.ui.achievements.AchievementsUiPlatform
import com.netflix.mediaclient.ui.menu.MenuActionHandler
import com.netflix.mediaclient.ui.menu.MenuActionHandlerTest
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModel
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModelFactory
import com.netflix.mediaclient.ui.menu.MenuTestPlatform
import com.netflix.nfgsdk.standin.routeSocial
import java.lang.reflect.Proxy
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The native blocked players screen as the menu opens it (the started platform's config asks for the NATIVE social
 * experience), over the platform's social repository; the signed-in player p1 (a user agent put into the registry,
 * as in FriendsListActivityTest) has blocked p2 and p3 on the server.
 */
@RunWith(RobolectricTestRunner::class)
class BlockedPlayersActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val platform = MenuTestPlatform()
    private val state = platform.server.routeSocial()

    @Before
    fun start() {
        val registry = platform.start().agentRegistry
        AchievementsUiPlatform.putUserAgent(registry, mapOf("getCurrentPlayerId" to "p1"))
        listOf("p1" to "ana#1", "p2" to "bo#2", "p3" to "cy#3", "p4" to "di#4").forEach { (id, handle) -> state.addPlayer(id, handle) }
        state.blocks["p1"] = ConcurrentHashMap(mapOf("p2" to Instant.now().toString(), "p3" to Instant.now().toString()))
        platform.server.signedInPlayer = "p1"
        val connectivity = platform.app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
    }

    @After
    fun stop() = platform.stop()

    /** Taps Blocked players on a menu screen and starts the screen that the tap asked for. */
    private fun openFromTheMenu(): BlockedPlayersActivity {
        val host = Robolectric.buildActivity(MenuActionHandlerTest.MenuHost::class.java).setup().get()
        val unused = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AchievementsRepo::class.java, SocialRepo::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        }
        val viewModel = MenuSettingsViewModelFactory(unused as AchievementsRepo, unused as SocialRepo, platform.app)
            .create(MenuSettingsViewModel::class.java)
        MenuActionHandler(viewModel, host).openBlockedPlayers()
        return Robolectric.buildActivity(BlockedPlayersActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    private fun awaitText(text: String, shown: Boolean = true) =
        platform.idleUntil { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() == shown }

    /** The rows' texts and buttons are siblings in the list: a player's button follows its handle. */
    private fun unblockButtonOf(handle: String): SemanticsNodeInteraction {
        val list = compose.onNodeWithText(handle).onParent()
        val index = list.onChildren().fetchSemanticsNodes().indexOfFirst { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == handle }
        }
        return list.onChildAt(index + 1).assert(hasText("Unblock"))
    }

    @Test
    fun theMenuOpensTheBlockedPlayersFetchedFromTheServerAndUnblockingOneLiftsItsBlock() {
        openFromTheMenu()
        awaitText("bo#2")
        compose.onNodeWithText("cy#3").assertExists()
        compose.onNodeWithText("di#4").assertDoesNotExist()

        unblockButtonOf("bo#2").performClick()

        awaitText("bo#2", shown = false)
        compose.onNodeWithText("cy#3").assertExists()
        assertEquals(setOf("p3"), state.blocks["p1"]!!.keys)
    }

    @Test
    fun anUnblockTheServerRefusesLeavesThePlayerListed() {
        openFromTheMenu()
        awaitText("cy#3")
        // The block is lifted elsewhere after the list was fetched: the server answers that p3 is not blocked.
        state.blocks["p1"]!!.remove("p3")

        unblockButtonOf("cy#3").performClick()

        platform.idleUntil { runCatching { unblockButtonOf("cy#3").assertIsEnabled() }.isSuccess }
        compose.onNodeWithText("cy#3").assertExists()
    }
}
