package com.netflix.games.social

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.social.ui.SocialRepo
import com.netflix.mediaclient.ui.achievements.AchievementsUiPlatform
import com.netflix.mediaclient.ui.menu.MenuActionHandler
import com.netflix.mediaclient.ui.menu.MenuActionHandlerTest
import com.netflix.mediaclient.ui.menu.MenuCL
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModel
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModelFactory
import com.netflix.mediaclient.ui.menu.MenuTestPlatform
import com.netflix.nfgsdk.standin.routeFriendship
import com.netflix.nfgsdk.standin.routeSocial
import com.netflix.nfgsdk.standin.routeSocialPlayers
import java.lang.reflect.Proxy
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
 * The native friends list as the menu opens it, and the find-friends screen it leads to, (the started platform's config asks for the NATIVE social
 * experience), over the platform's social repository; the signed-in player is p1 (a user agent put into the
 * registry, as no agent of the build can be signed in under Robolectric).
 */
@RunWith(RobolectricTestRunner::class)
class FriendsListActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val platform = MenuTestPlatform()
    private val state = platform.server.routeSocialPlayers(platform.server.routeFriendship(platform.server.routeSocial()))

    @Before
    fun start() {
        val registry = platform.start().agentRegistry
        AchievementsUiPlatform.putUserAgent(registry, mapOf("getCurrentPlayerId" to "p1", "getCurrentProfileGuid" to "guid-p1"))
        state.addPlayer("p1", "ana#1")
        platform.server.signedInPlayer = "p1"
    }

    @After
    fun stop() = platform.stop()

    private fun setOnline(online: Boolean) {
        val connectivity = platform.app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as T

    /** Taps Friends on a menu screen and starts the screen that the tap asked for. */
    private fun openFromTheMenu(): FriendsListActivity {
        val host = Robolectric.buildActivity(MenuActionHandlerTest.MenuHost::class.java).setup().get()
        val viewModel = MenuSettingsViewModelFactory(unused<AchievementsRepo>(), unused<SocialRepo>(), platform.app)
            .create(MenuSettingsViewModel::class.java)
        MenuActionHandler(viewModel, host).openFriends(MenuCL(null))
        return Robolectric.buildActivity(FriendsListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    /** Waits until [text] shows (at most 15 s) and fails if it does not. */
    private fun awaitText(text: String) {
        platform.idleUntil { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(text).assertExists()
    }

    @Test
    fun theMenuOpensTheFriendsListWithTheFriendsFetchedFromTheServer() {
        listOf("p2" to "bo#2", "p3" to "cy#3", "p4" to "di#4").forEach { (id, handle) -> state.addPlayer(id, handle) }
        listOf("p2", "p3").forEach { state.sendInvitation("p1", it); state.acceptInvitation("p1", it) }
        setOnline(true)

        openFromTheMenu()

        // A row shows its friend's picture, here (no picture) the first letter of the handle.
        awaitText("B")
        compose.onNodeWithText("C").assertExists()
        compose.onNodeWithText("D").assertDoesNotExist()
    }

    @Test
    fun offlineTheHintRetriesAndWithoutFriendsTheEmptyStateOpensFindFriends() {
        val activity = openFromTheMenu()
        awaitText("You're offline")

        setOnline(true)
        compose.onNodeWithText("Try again").performClick()
        awaitText("No friends yet")
        compose.onNodeWithText("Add friends").performClick()
        platform.idleUntil { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals(FindFriendsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun findFriendsShowsThePlayerOfAHandleAndNamesAnUnknownHandleInTheField() {
        state.addPlayer("p2", "bo#2")
        setOnline(true)
        Robolectric.buildActivity(FindFriendsActivity::class.java, Intent(platform.app, FindFriendsActivity::class.java)).setup()
        val field = compose.onNodeWithTag("test_tag_search_by_handle_input_field")

        field.performTextInput("zed#9")
        field.performImeAction()
        awaitText("No player has this game handle.")

        field.performTextClearance()
        field.performTextInput("bo#2")
        field.performImeAction()
        awaitText("B")
        compose.onNodeWithText("No player has this game handle.").assertDoesNotExist()
    }
}
