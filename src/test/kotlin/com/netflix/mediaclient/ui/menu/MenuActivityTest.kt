package com.netflix.mediaclient.ui.menu

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.netflix.example.ExampleStart
import com.netflix.example.WidevineDevice
import com.netflix.mediaclient.ui.achievements.AchievementsActivity
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.standin.AccountState
import com.netflix.nfgsdk.standin.GamesOperationState
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The in-game menu as SdkUiImpl opens it, from the start: MenuActivity hosts MenuFragment, whose view model reads the
 * profiles of the user manager through MenuSettingsRepository. Ann's account (owner-1) is signed in, with Ann
 * (a handle), Pat (locked by a PIN, no handle) and the kids profile Kit (no handle); Ann unlocked one of the game's
 * two achievements.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class MenuActivityTest {
    private val start = ExampleStart()

    private val opened = mutableListOf<ActivityController<MenuActivity>>()

    @Before
    fun signIn() {
        // The game has the social web UI, so the menu is MenuFragment (SocialMenuScreenTest has the native social one).
        start.discovery.socialExperience = "WEBVIEW"
        start.start()
        val achievements = start.achievements.operations.achievements
        achievements["a"] = GamesOperationState.Achievement("First steps", "Play once").apply { unlockedAt["owner-1"] = "2026-12-01T10:00:00Z" }
        achievements["b"] = GamesOperationState.Achievement("Second", "Play twice")
        start.accounts.add(AccountState.Account("owner-1", listOf(AccountState.Profile("owner-1", "Ann", handle = "ann#1234"),
            AccountState.Profile("p-pat", "Pat", pin = "1234"), AccountState.Profile("p-kit", "Kit", isKids = true))))
        start.signInBySso("owner-1")
    }

    /** Closes the menus left open, so that the UI counts as hidden again (half a second after the last closes). */
    @After
    fun tearDown() {
        opened.filterNot { it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        start.stop()
    }

    /** Builds the menu from the intent that startMenuSettingsActivity sent and waits until its header is bound. */
    private fun show(intent: Intent = sent()) =
        Robolectric.buildActivity(MenuActivity::class.java, intent).setup().also { controller ->
            opened += controller
            start.idleUntil { controller.get().text(R.id.profile_name).isNotEmpty() }
        }

    private fun sent(): Intent {
        MenuActivity.startMenuSettingsActivity(start.app, MenuSettingType.DISCOVERY_HOME_PRE_PLAY, true, "menu")
        return shadowOf(start.app).nextStartedActivity
    }

    private fun MenuActivity.view(id: Int): View = findViewById<View>(id)!!

    private fun MenuActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun MenuActivity.visibility(id: Int) = view(id).visibility

    @Test
    fun theMenuShowsTheCurrentProfileAndItsCloseButtonEndsTheFlowThatOpenedIt() {
        val sdkUi = start.platform.sdkUi
        val result = CoroutineScope(Dispatchers.Unconfined).async {
            sdkUi.completeShowHomeMenuFlow(null, MenuSettingType.DISCOVERY_HOME_PRE_PLAY)
        }
        val intent = shadowOf(start.app).nextStartedActivity
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags)
        val controller = show(intent)
        val menu = controller.get()

        assertEquals("Ann", menu.text(R.id.profile_name))
        assertEquals("Manage game handle", menu.text(R.id.change_game_handle_button))

        menu.view(R.id.close_menu_button).performClick()
        assertTrue(menu.isFinishing)
        controller.pause().stop().destroy()
        start.idleUntil { result.isCompleted }
        runBlocking { result.await() }
    }

    @Test
    fun theHeaderShowsAHandleWhenThereIsOneAndOtherwiseTheHintExceptForAKidsProfile() {
        show().get().run {
            assertEquals(View.VISIBLE, visibility(R.id.profile_handle_container))
            assertEquals("ann#1234", text(R.id.profile_handle))
            assertEquals("Profile Ann, game handle ann#1234", view(R.id.header_component).contentDescription)
            assertEquals("Manage game handle", text(R.id.change_game_handle_button))
            assertEquals(View.GONE, visibility(R.id.pin_lock))
        }

        // Pat: no handle, not a kids profile, locked by a PIN.
        start.await { start.userAgent.selectProfile("p-pat", "1234") }
        show().get().run {
            assertEquals(View.VISIBLE, visibility(R.id.profile_handle_container))
            assertEquals("Add a game handle", text(R.id.profile_handle))
            assertEquals("Create game handle", text(R.id.change_game_handle_button))
            assertEquals(View.VISIBLE, visibility(R.id.pin_lock))
        }

        start.await { start.userAgent.selectProfile("p-kit", "") }
        show().get().run {
            assertEquals(View.GONE, visibility(R.id.profile_handle_container))
        }
    }

    @Test
    fun signOutAndTheProfileSwitchWaitForTheNetwork() {
        start.online(false)
        val offline = show().get()
        assertFalse(offline.view(R.id.sign_out_button).isEnabled)
        assertFalse(offline.view(R.id.header_container).isEnabled)

        start.online(true)
        val online = show().get()
        assertTrue(online.view(R.id.sign_out_button).isEnabled)
        assertTrue(online.view(R.id.header_container).isEnabled)
    }

    @Test
    fun theAchievementsEntryShowsTheProfilesCountAsAButton() {

        val menu = show().get()
        // The button may show before its label is bound, so both are waited for.
        start.idleUntil { menu.visibility(R.id.achievements_button) == View.VISIBLE && menu.text(R.id.achievements_label).isNotEmpty() }
        assertEquals("1 out of 2 collected", menu.text(R.id.achievements_label))
        val button = menu.view(R.id.achievements_button)
        assertEquals("Achievements, 1 out of 2 collected", button.contentDescription)
        assertEquals(Button::class.java.name, button.createAccessibilityNodeInfo().className)

        button.performClick()
        assertEquals(AchievementsActivity::class.java.name, shadowOf(start.app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aLongPressOnTheSdkVersionRevealsTheOtherAboutFields() {
        val menu = show().get()
        start.idleUntil { menu.text(R.id.sdk_version).isNotEmpty() }
        assertEquals(View.GONE, menu.visibility(R.id.esn))

        assertTrue(menu.view(R.id.sdk_version).performLongClick())
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE),
            listOf(R.id.esn, R.id.version_code, R.id.game_build_version, R.id.messaging_onboarding_info).map { menu.visibility(it) })
    }
}
