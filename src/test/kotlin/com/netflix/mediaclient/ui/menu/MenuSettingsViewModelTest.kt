/*
 * Drives MenuSettingsViewModel, built by MenuSettingsViewModelFactory over the platform's
 * achievement source, SocialRepoProvider's repo and the app, against ExampleStart's services. Each
 * test calls one or more of the view model's loaders (refreshProfilesListAsync,
 * fetchAboutGameInfo, onNetworkChange, logout). It then polls with start.idleUntil until the
 * exposed state values are set, because the loaders fill them later. Game, achievement and social
 * data are set up before signIn() so that the sign-in sees them. Stopping the server, or leaving
 * out the WidevineDevice shadow, leads to the error events on navigateTo.
 */
package com.netflix.mediaclient.ui.menu

import com.netflix.example.ExampleStart
import com.netflix.example.WidevineDevice
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.social.ui.models.OnlineVisibilitySettingWrapper
import com.netflix.games.social.ui.provider.SocialRepoProvider
import com.netflix.nfgsdk.standin.AccountState
import com.netflix.nfgsdk.standin.GameState
import com.netflix.nfgsdk.standin.GamesOperationState
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The menu's view model, made by its factory over the platform's achievements and social data, loads the menu state
 * through the repository, from the start with Ann's account (owner-1: Ann, Bo and the kids profile Kit) signed in.
 */
@RunWith(RobolectricTestRunner::class)
class MenuSettingsViewModelTest {
    private val start = ExampleStart()

    /**
     * The account has three profiles, one of them a kids profile, and owner-1 is signed in. Tests
     * that need other data add it before calling this.
     */
    private fun signIn() {
        start.start()
        start.accounts.add(AccountState.Account("owner-1", listOf(AccountState.Profile("owner-1", "Ann", handle = "ann#1"),
            AccountState.Profile("p-bo", "Bo", handle = "bo#1"), AccountState.Profile("p-kit", "Kit", isKids = true))))
        start.signInBySso("owner-1")
    }

    /**
     * Each call builds a new view model. Tests call it once, after signIn() when they need the
     * signed-in state.
     */
    private fun viewModel() = MenuSettingsViewModelFactory(start.platform.platformServices.achievementSource, SocialRepoProvider.provide(), start.app)
        .create(MenuSettingsViewModel::class.java)

    @After
    fun tearDown() = start.stop()

    @Test
    @Config(shadows = [WidevineDevice::class])
    fun theMenuLoadsTheProfilesWithoutKidsProfilesAndTheAboutBlock() {
        signIn()
        val viewModel = viewModel()
        viewModel.refreshProfilesListAsync()
        viewModel.fetchAboutGameInfo(start.app)
        // Both loaders fill their values separately, so the wait checks both. A non-empty ESN
        // marks the about block as loaded.
        start.idleUntil { viewModel.profiles.value != null && viewModel.aboutGame.value?.esn?.isNotEmpty() == true }

        // The kids profile p-kit is dropped: the account has three profiles, and only two are
        // listed. The repository itself still returns all three.
        assertEquals(listOf("owner-1", "p-bo"), viewModel.profiles.value!!.map { it.profileGuid })
        assertEquals("owner-1", viewModel.currentProfileState.value!!.profileGuid)
        // After a successful load isLoading is false. In the failed refresh below it stays true.
        assertEquals(false, viewModel.isLoading.value)
        val about = viewModel.aboutGame.value!!
        assertTrue(about.esn.startsWith("NFGSDK-"))
        assertEquals("1.7.0+10.ad83b908", about.sdkVersion)
    }

    @Test
    @Config(shadows = [WidevineDevice::class])
    fun backOnlineWithSocialOnTheMenuLoadsTheSocialDataAndShowsFriendsTheGameBeingPlayed() {
        start.games.add(GameState.Game(7, "Space Race"))
        start.games.currentGameId = 7
        val achievements = start.achievements.operations.achievements
        (1..4).forEach { achievements["a-$it"] = GamesOperationState.Achievement("Title $it", "Do $it") }
        achievements["a-1"]!!.unlockedAt["owner-1"] = "2026-12-01T10:00:00Z"
        // Bo is Ann's friend and Cy invited her; Ann lets only friends see her online. (Set before the sign-in: the
        // sign-in's own refresh of the lists would store what it read before a later change.)
        val social = start.social
        // These are social player ids. p-bo2 is not the account profile p-bo.
        listOf("owner-1" to "ann#1", "p-bo2" to "bo#2", "p-cy" to "cy#3").forEach { (id, handle) -> social.addPlayer(id, handle) }
        social.sendInvitation("owner-1", "p-bo2")
        social.acceptInvitation("owner-1", "p-bo2")
        social.sendInvitation("p-cy", "owner-1")
        social.privacySettings["owner-1"] = ConcurrentHashMap(mapOf("GAME_PRESENCE" to "FRIENDS"))
        signIn()
        val viewModel = viewModel()
        val repo = SocialRepoProvider.provide()

        // onNetworkChange is the only loader called here. The wait below still covers four
        // results: the visibility setting, the social lists, the profiles and the achievement
        // count.
        viewModel.onNetworkChange(start.app)
        // Two means one accepted friend (p-bo2) plus the one pending invitation from p-cy.
        start.idleUntil { viewModel.onlineVisibilitySettingState.value is OnlineVisibilitySettingWrapper.ByName &&
            start.await { repo.getFriends().first().size + repo.getInvitesCount().first() } == 2 &&
            viewModel.profiles.value != null && viewModel.achievementCount.value != null }
        assertTrue(viewModel.hasNetwork.value)
        // ByName carries the title of the current game, game 7, "Space Race".
        assertEquals(OnlineVisibilitySettingWrapper.ByName("Space Race"), viewModel.onlineVisibilitySettingState.value)
        assertEquals(listOf("bo#2"), start.await { repo.getFriends().first() }.map { it.displayName })
        assertEquals(AchievementCount(4, 1), viewModel.achievementCount.value)
        assertEquals(listOf("owner-1", "p-bo"), viewModel.profiles.value!!.map { it.profileGuid })
    }

    @Test
    @Config(shadows = [WidevineDevice::class])
    fun aFailedRefreshIsShownAsAnErrorAndLoadsNoProfiles() {
        signIn()
        val viewModel = viewModel()
        // The server can no longer be reached.
        start.server.stop()

        // With the server stopped the refresh fails. The event on navigateTo is then the only
        // change: profiles stays null and isLoading stays true.
        viewModel.refreshProfilesListAsync()
        start.idleUntil { viewModel.navigateTo.value != null }
        assertEquals(MenuSettingsViewModel.Event.ShowRefreshProfilesError, viewModel.navigateTo.value)
        assertNull(viewModel.profiles.value)
        assertEquals(true, viewModel.isLoading.value)
    }

    @Test
    fun aSignOutWhileTheUserAgentIsDownIsShownAsAnError() {
        // Without the device's Widevine, device auth and the user agent fail to start.
        start.start()
        // There is no signIn() and no WidevineDevice shadow here, so logout meets a user agent
        // that did not start.
        val viewModel = viewModel()

        viewModel.logout()
        start.idleUntil { viewModel.navigateTo.value is MenuSettingsViewModel.Event.ShowLogoutError }
        // The event carries the status of the failed sign-out, so a caller can read why it failed.
        assertFalse((viewModel.navigateTo.value as MenuSettingsViewModel.Event.ShowLogoutError).status.isSucceeded())
    }
}
