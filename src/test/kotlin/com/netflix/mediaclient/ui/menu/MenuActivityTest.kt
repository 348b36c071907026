package com.netflix.mediaclient.ui.menu

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.achievements.AchievementsActivity
import com.netflix.mediaclient.ui.achievements.AchievementsUiPlatform
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.standin.AchievementsState
import com.netflix.nfgsdk.standin.GamesOperationState
import com.netflix.nfgsdk.standin.routeAchievements
import com.netflix.nfgsdk.standin.routeOperations
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The in-game menu as SdkUiImpl opens it: MenuActivity hosts MenuFragment, whose view model reads the profiles of the
 * started platform's user manager (MenuTestPlatform) through MenuSettingsRepository.
 */
@RunWith(RobolectricTestRunner::class)
class MenuActivityTest {
    private val platform = MenuTestPlatform()

    private val opened = mutableListOf<ActivityController<MenuActivity>>()

    /** Closes the menus left open, so that the UI counts as hidden again (half a second after the last closes). */
    @After
    fun tearDown() {
        opened.filterNot { it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        platform.stop()
    }

    /** Builds the menu from the intent that startMenuSettingsActivity sent and waits until its header is bound. */
    private fun show(intent: Intent = sent()) =
        Robolectric.buildActivity(MenuActivity::class.java, intent).setup().also { controller ->
            opened += controller
            platform.idleUntil { controller.get().text(R.id.profile_name).isNotEmpty() }
        }

    private fun sent(): Intent {
        MenuActivity.startMenuSettingsActivity(platform.app, MenuSettingType.DISCOVERY_HOME_PRE_PLAY, true, "menu")
        return shadowOf(platform.app).nextStartedActivity
    }

    private fun MenuActivity.view(id: Int): View = findViewById<View>(id)!!

    private fun MenuActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun MenuActivity.visibility(id: Int) = view(id).visibility

    @Test
    fun theMenuShowsTheCurrentProfileAndItsCloseButtonEndsTheFlowThatOpenedIt() {
        val sdkUi = platform.start().sdkUi
        val result = CoroutineScope(Dispatchers.Unconfined).async {
            sdkUi.completeShowHomeMenuFlow(null, MenuSettingType.DISCOVERY_HOME_PRE_PLAY)
        }
        val intent = shadowOf(platform.app).nextStartedActivity
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags)
        val controller = show(intent)
        val menu = controller.get()

        assertEquals("Name p2", menu.text(R.id.profile_name))
        assertEquals("Create game handle", menu.text(R.id.change_game_handle_button))
        assertEquals("Profile Name p2", menu.view(R.id.header_component).contentDescription)

        menu.view(R.id.close_menu_button).performClick()
        assertTrue(menu.isFinishing)
        controller.pause().stop().destroy()
        platform.idleUntil { result.isCompleted }
        runBlocking { result.await() }
    }

    @Test
    fun theHeaderShowsAHandleWhenThereIsOneAndOtherwiseTheHintOnlyForAKidsProfile() {
        platform.profiles[1].fullHandle = "ana#1234"
        platform.start()
        show().get().run {
            assertEquals(View.VISIBLE, visibility(R.id.profile_handle_container))
            assertEquals("ana#1234", text(R.id.profile_handle))
            assertEquals("Profile Name p2, game handle ana#1234", view(R.id.header_component).contentDescription)
            assertEquals("Manage game handle", text(R.id.change_game_handle_button))
            assertEquals(View.GONE, visibility(R.id.pin_lock))
        }

        // p1: no handle, not a kids profile, locked by a PIN.
        platform.current = 0
        show().get().run {
            assertEquals(View.GONE, visibility(R.id.profile_handle_container))
            assertEquals(View.VISIBLE, visibility(R.id.pin_lock))
        }

        platform.current = 2
        show().get().run {
            assertEquals(View.VISIBLE, visibility(R.id.profile_handle_container))
            assertEquals("Add a game handle", text(R.id.profile_handle))
            assertEquals("Create game handle", text(R.id.change_game_handle_button))
        }
    }

    @Test
    fun signOutAndTheProfileSwitchWaitForTheNetwork() {
        platform.start()
        val offline = show().get()
        assertFalse(offline.view(R.id.sign_out_button).isEnabled)
        assertFalse(offline.view(R.id.header_container).isEnabled)

        AchievementsUiPlatform.setOnline(platform.app, true)
        val online = show().get()
        assertTrue(online.view(R.id.sign_out_button).isEnabled)
        assertTrue(online.view(R.id.header_container).isEnabled)
    }

    @Test
    fun theAchievementsEntryShowsTheProfilesCountAsAButton() {
        val achievements = platform.server.routeAchievements(AchievementsState(platform.server.routeOperations())).operations.achievements
        achievements["a"] = GamesOperationState.Achievement("First steps", "Play once").apply { unlockedAt["p1"] = "2026-12-01T10:00:00Z" }
        achievements["b"] = GamesOperationState.Achievement("Second", "Play twice")
        AchievementsUiPlatform.setOnline(platform.app, true)
        platform.start()
        platform.server.signedInPlayer = "p1"
        // The achievements are read for the registry's user agent's profile (this test platform signs no one in).
        AchievementsUiPlatform.putUserAgent(NetflixPlatformProvider.netflixPlatformProperty!!.agentRegistry, mapOf("getCurrentProfileGuid" to "p2"))

        val menu = show().get()
        // The button may show before its label is bound, so both are waited for.
        platform.idleUntil { menu.visibility(R.id.achievements_button) == View.VISIBLE && menu.text(R.id.achievements_label).isNotEmpty() }
        assertEquals("1 out of 2 collected", menu.text(R.id.achievements_label))
        val button = menu.view(R.id.achievements_button)
        assertEquals("Achievements, 1 out of 2 collected", button.contentDescription)
        assertEquals(Button::class.java.name, button.createAccessibilityNodeInfo().className)

        button.performClick()
        assertEquals(AchievementsActivity::class.java.name, shadowOf(platform.app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aLongPressOnTheSdkVersionRevealsTheOtherAboutFields() {
        platform.start()
        val menu = show().get()
        platform.idleUntil { menu.text(R.id.sdk_version).isNotEmpty() }
        assertEquals(View.GONE, menu.visibility(R.id.esn))

        assertTrue(menu.view(R.id.sdk_version).performLongClick())
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE),
            listOf(R.id.esn, R.id.version_code, R.id.game_build_version, R.id.messaging_onboarding_info).map { menu.visibility(it) })
    }
}
