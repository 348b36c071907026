/*
 * Checks the native online visibility screen, opened through SocialUi, against the GAME_PRESENCE
 * privacy value that ExampleStart's social state holds for owner-1. The selected setting is read
 * from the activity's OnlineVisibilityViewModel, so tests compare the view model and the server
 * value as well as the text on screen. One test has a choice accepted, and another has it refused
 * after the server drops the session. The third shows that offline the screen shows a full-screen
 * message when no setting has loaded yet, but only a hint once one has.
 */
package com.netflix.games.social

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import com.netflix.example.ExampleStart
import com.netflix.example.WidevineDevice
import com.netflix.games.social.ui.models.OnlineVisibilitySetting
import com.netflix.games.social.ui.navigation.SocialUi
import com.netflix.games.social.ui.provider.SocialRepoProvider
import com.netflix.games.social.ui.viewmodel.OnlineVisibilityViewModel
import com.netflix.mediaclient.ui.common.compose.TEST_TAG_OFFLINE_FULLSCREEN
import com.netflix.mediaclient.ui.common.compose.TEST_TAG_OFFLINE_MESSAGE
import com.netflix.nfgsdk.standin.AccountState
import java.util.concurrent.ConcurrentHashMap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The native online visibility screen as the SDK opens it (the stand-in's config asks for the NATIVE social
 * experience), from the start: the signed-in player Ann (owner-1) lets only friends see her online (GAME_PRESENCE
 * FRIENDS on the server).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class OnlineVisibilityActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val start = ExampleStart()
    private val state = start.social

    @Before
    fun signIn() {
        start.start()
        start.accounts.add(AccountState.Account("owner-1", listOf(AccountState.Profile("owner-1", "Ann", handle = "ann#1"))))
        state.addPlayer("owner-1", "ann#1")
        // The server value "FRIENDS" is what the screen shows as ONLY_FRIENDS.
        state.privacySettings["owner-1"] = ConcurrentHashMap(mapOf("GAME_PRESENCE" to "FRIENDS"))
        start.signInBySso("owner-1")
    }

    @After
    fun stop() = start.stop()

    /**
     * Returns the controller so tests can cycle the lifecycle and reach the activity's view model.
     */
    private fun open(): ActivityController<OnlineVisibilityActivity> {
        SocialUi.openOnlineVisibility(start.game)
        return Robolectric.buildActivity(OnlineVisibilityActivity::class.java, start.nextStarted(OnlineVisibilityActivity::class.java)).setup()
    }

    /** The setting the screen shows as selected. */
    private fun ActivityController<OnlineVisibilityActivity>.shown() =
        ViewModelProvider(get())[OnlineVisibilityViewModel::class.java].onlineVisibilitySetting.value

    /**
     * With shown = false it waits for the text to disappear.
     */
    private fun awaitText(text: String, shown: Boolean = true) =
        start.idleUntil { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() == shown }

    private fun awaitTag(tag: String, shown: Boolean = true) =
        start.idleUntil { compose.onAllNodesWithTag(tag).fetchSemanticsNodes().isNotEmpty() == shown }

    @Test
    fun theScreenShowsTheSettingFetchedFromTheServerAndChoosingAnotherSendsIt() {
        // Set online before opening, so the screen fetches the setting.
        start.online(true)
        val screen = open()
        // An option's label showing means the setting has loaded and the choices are drawn.
        awaitText("Only you")
        assertEquals(OnlineVisibilitySetting.ONLY_FRIENDS, screen.shown())

        compose.onNodeWithText("Only you").performClick()

        // Waits for both the server value "YOU" and the view model, since either could update
        // before the other.
        start.idleUntil { state.privacySettings["owner-1"]!!["GAME_PRESENCE"] == "YOU" && screen.shown() == OnlineVisibilitySetting.ONLY_YOU }
        assertEquals(OnlineVisibilitySetting.ONLY_YOU, screen.shown())
        // The repository holds it too, so the menu's profile card shows it.
        assertEquals(OnlineVisibilitySetting.ONLY_YOU, start.await { SocialRepoProvider.provide().getOnlineVisibilitySetting() })
    }

    @Test
    fun aChangeTheServerRefusesKeepsTheSettingAndShowsTheError() {
        start.online(true)
        val screen = open()
        awaitText("Only you")
        // The player's session ended on the server after the setting was read: the update is refused.
        start.server.signedInPlayer = null

        compose.onNodeWithText("Only you").performClick()

        // A refused update shows this dialog; its OK button dismisses it.
        awaitText("Something went wrong")
        // Neither the view model nor the server value moves from the friends-only setting.
        assertEquals(OnlineVisibilitySetting.ONLY_FRIENDS, screen.shown())
        assertEquals("FRIENDS", state.privacySettings["owner-1"]!!["GAME_PRESENCE"])
        compose.onNodeWithText("OK").performClick()
        awaitText("Something went wrong", shown = false)
    }

    @Test
    fun offlineWithoutASettingShowsTheOfflineScreenAndWithOneTheOfflineHint() {
        start.online(false)
        val screen = open()
        // Offline with nothing fetched, only the full-screen offline view shows and no options are
        // drawn.
        awaitTag(TEST_TAG_OFFLINE_FULLSCREEN)
        compose.onNodeWithText("Only you").assertDoesNotExist()

        // Back online, the screen reads the setting when it starts again.
        start.online(true)
        // The full lifecycle cycle makes the screen read the setting now that it is online.
        screen.pause().stop().start().resume()
        awaitText("Only you")
        awaitTag(TEST_TAG_OFFLINE_FULLSCREEN, shown = false)

        start.online(false)
        // Called directly to tell the screen that connectivity changed.
        screen.get().onNetworkChange()
        // With a setting already loaded, going offline shows only the hint and keeps the options
        // on screen.
        awaitTag(TEST_TAG_OFFLINE_MESSAGE)
        compose.onNodeWithText("Only you").assertExists()
        compose.onNodeWithTag(TEST_TAG_OFFLINE_FULLSCREEN).assertDoesNotExist()
    }
}
