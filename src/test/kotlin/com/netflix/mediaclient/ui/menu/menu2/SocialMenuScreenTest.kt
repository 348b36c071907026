package com.netflix.mediaclient.ui.menu.menu2

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import com.netflix.example.ExampleStart
import com.netflix.example.WidevineDevice
import com.netflix.mediaclient.ui.menu.MenuActivity
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModel
import com.netflix.nfgsdk.standin.AccountState
import com.netflix.nfgsdk.standin.GamesOperationState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The menu as the SDK opens it when the game has the native social experience, from the start with Ann signed in: the signed-in profile and the social and
 * achievements entries with the counts the social and achievements data give; a tap reaches the view model's events.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class SocialMenuScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val start = ExampleStart()

    @After
    fun tearDown() = start.stop()

    @Test
    fun theMenuShowsTheCurrentProfileAndItsEntriesAndATapReachesTheViewModel() {
        start.start()
        start.accounts.add(AccountState.Account("owner-1", listOf(AccountState.Profile("owner-1", "Ann", handle = "ann#1"))))
        val social = start.social
        listOf("owner-1" to "ann#1", "p-bo" to "bo#2", "p-cy" to "cy#3", "p-di" to "di#4").forEach { (id, handle) -> social.addPlayer(id, handle) }
        // Bo is an online friend; Cy and Di invited Ann.
        social.players["p-bo"]!!.presence = "ONLINE"
        social.sendInvitation("owner-1", "p-bo")
        social.acceptInvitation("owner-1", "p-bo")
        listOf("p-cy", "p-di").forEach { social.sendInvitation(it, "owner-1") }
        val achievements = start.achievements.operations.achievements
        (1..10).forEach { achievements["a-$it"] = GamesOperationState.Achievement("Title $it", "Do $it") }
        (1..3).forEach { achievements["a-$it"]!!.unlockedAt["owner-1"] = "2026-12-01T10:00:00Z" }
        start.signInBySso("owner-1")

        // The SDK opens its menu; the game has the native social experience.
        MenuActivity.startMenuSettingsActivity(start.app, MenuSettingType.DISCOVERY_HOME_PRE_PLAY, true, "menu")
        val menu = Robolectric.buildActivity(MenuActivity::class.java, start.nextStarted(MenuActivity::class.java)).setup().get()
        val viewModel = ViewModelProvider(menu)[MenuSettingsViewModel::class.java]
        // The screen's collectors start with the compose clock; the counts are shared while they collect.
        compose.waitForIdle()
        start.idleUntil {
            viewModel.currentProfileState.value != null && viewModel.achievementCount.value?.total == 10 &&
                viewModel.invitesCount.value == 2 && viewModel.availableFriendsCount.value == 1
        }
        compose.waitForIdle()

        compose.onNodeWithText("Ann").assertExists()
        compose.onNodeWithText("1 friend online").assertExists()
        compose.onNodeWithText("2 invitations").assertExists()
        compose.onNodeWithText("3 of 10 unlocked").assertExists()

        compose.onNodeWithText("Friends").performClick()
        compose.waitForIdle()
        assertEquals(MenuSettingsViewModel.Event.OpenFriends, viewModel.navigateTo.value)
        compose.onNodeWithText("Achievements").performClick()
        compose.waitForIdle()
        assertEquals(MenuSettingsViewModel.Event.OpenAchievements, viewModel.navigateTo.value)
    }
}
