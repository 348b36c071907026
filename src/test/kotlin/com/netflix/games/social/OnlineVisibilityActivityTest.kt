package com.netflix.games.social

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.models.OnlineVisibilitySetting
import com.netflix.games.social.ui.provider.SocialRepoProvider
import com.netflix.games.social.ui.viewmodel.OnlineVisibilityViewModel
import com.netflix.mediaclient.ui.achievements.AchievementsUiPlatform
import com.netflix.mediaclient.ui.common.compose.TEST_TAG_OFFLINE_FULLSCREEN
import com.netflix.mediaclient.ui.common.compose.TEST_TAG_OFFLINE_MESSAGE
import com.netflix.mediaclient.ui.menu.MenuActionHandler
import com.netflix.mediaclient.ui.menu.MenuActionHandlerTest
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModel
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModelFactory
import com.netflix.mediaclient.ui.menu.MenuTestPlatform
import com.netflix.nfgsdk.standin.routeSocial
import java.lang.reflect.Proxy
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
import org.robolectric.android.controller.ActivityController

/**
 * The native online visibility screen as the menu opens it (the started platform's config asks for the NATIVE social
 * experience), over the platform's social repository; the signed-in player p1 lets only friends see it online
 * (GAME_PRESENCE FRIENDS on the server).
 */
@RunWith(RobolectricTestRunner::class)
class OnlineVisibilityActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val platform = MenuTestPlatform()
    private val state = platform.server.routeSocial()

    @Before
    fun start() {
        AchievementsUiPlatform.putUserAgent(platform.start().agentRegistry, mapOf("getCurrentPlayerId" to "p1"))
        state.addPlayer("p1", "ana#1")
        state.privacySettings["p1"] = ConcurrentHashMap(mapOf("GAME_PRESENCE" to "FRIENDS"))
        platform.server.signedInPlayer = "p1"
    }

    @After
    fun stop() = platform.stop()

    /** Taps Online visibility on a menu screen and starts the screen that the tap asked for. */
    private fun openFromTheMenu(): ActivityController<OnlineVisibilityActivity> {
        val host = Robolectric.buildActivity(MenuActionHandlerTest.MenuHost::class.java).setup().get()
        val unused = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AchievementsRepo::class.java, SocialRepo::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        }
        val viewModel = MenuSettingsViewModelFactory(unused as AchievementsRepo, unused as SocialRepo, platform.app)
            .create(MenuSettingsViewModel::class.java)
        MenuActionHandler(viewModel, host).openOnlineVisibility()
        return Robolectric.buildActivity(OnlineVisibilityActivity::class.java, shadowOf(host).nextStartedActivity).setup()
    }

    /** The setting the screen shows as selected. */
    private fun ActivityController<OnlineVisibilityActivity>.shown() =
        ViewModelProvider(get())[OnlineVisibilityViewModel::class.java].onlineVisibilitySetting.value

    private fun awaitText(text: String, shown: Boolean = true) =
        platform.idleUntil { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() == shown }

    private fun awaitTag(tag: String, shown: Boolean = true) =
        platform.idleUntil { compose.onAllNodesWithTag(tag).fetchSemanticsNodes().isNotEmpty() == shown }

    @Test
    fun theMenuOpensTheSettingFetchedFromTheServerAndChoosingAnotherSendsIt() {
        AchievementsUiPlatform.setOnline(platform.app, true)
        val screen = openFromTheMenu()
        awaitText("Only you")
        assertEquals(OnlineVisibilitySetting.ONLY_FRIENDS, screen.shown())

        compose.onNodeWithText("Only you").performClick()

        platform.idleUntil { state.privacySettings["p1"]!!["GAME_PRESENCE"] == "YOU" && screen.shown() == OnlineVisibilitySetting.ONLY_YOU }
        assertEquals(OnlineVisibilitySetting.ONLY_YOU, screen.shown())
        // The repository holds it too, so the menu's profile card shows it.
        assertEquals(OnlineVisibilitySetting.ONLY_YOU, platform.await { SocialRepoProvider.provide().getOnlineVisibilitySetting() })
    }

    @Test
    fun aChangeTheServerRefusesKeepsTheSettingAndShowsTheError() {
        AchievementsUiPlatform.setOnline(platform.app, true)
        val screen = openFromTheMenu()
        awaitText("Only you")
        // The player's session ended on the server after the setting was read: the update is refused.
        platform.server.signedInPlayer = null

        compose.onNodeWithText("Only you").performClick()

        awaitText("Something went wrong")
        assertEquals(OnlineVisibilitySetting.ONLY_FRIENDS, screen.shown())
        assertEquals("FRIENDS", state.privacySettings["p1"]!!["GAME_PRESENCE"])
        compose.onNodeWithText("OK").performClick()
        awaitText("Something went wrong", shown = false)
    }

    @Test
    fun offlineWithoutASettingShowsTheOfflineScreenAndWithOneTheOfflineHint() {
        AchievementsUiPlatform.setOnline(platform.app, false)
        val screen = openFromTheMenu()
        awaitTag(TEST_TAG_OFFLINE_FULLSCREEN)
        compose.onNodeWithText("Only you").assertDoesNotExist()

        // Back online, the screen reads the setting when it starts again.
        AchievementsUiPlatform.setOnline(platform.app, true)
        screen.pause().stop().start().resume()
        awaitText("Only you")
        awaitTag(TEST_TAG_OFFLINE_FULLSCREEN, shown = false)

        AchievementsUiPlatform.setOnline(platform.app, false)
        screen.get().onNetworkChange()
        awaitTag(TEST_TAG_OFFLINE_MESSAGE)
        compose.onNodeWithText("Only you").assertExists()
        compose.onNodeWithTag(TEST_TAG_OFFLINE_FULLSCREEN).assertDoesNotExist()
    }
}
