package com.netflix.mediaclient.ui.menu

import com.netflix.example.WidevineDevice
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.netflix.games.NetflixResult
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.social.ui.models.OnlineVisibilitySetting
import com.netflix.games.social.ui.models.OnlineVisibilitySettingWrapper
import com.netflix.nfgsdk.standin.GameState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import com.netflix.games.social.ui.SocialRepo
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The menu's view model, made by its factory over the started platform, loads the menu state through the repository. */
@RunWith(RobolectricTestRunner::class)
class MenuSettingsViewModelTest {
    private val platform = MenuTestPlatform()

    /** The social and achievements repositories are not asked for here (their features are off): any call fails. */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as T

    private fun viewModel(): MenuSettingsViewModel {
        platform.start()
        return MenuSettingsViewModelFactory(unused<AchievementsRepo>(), unused<SocialRepo>(), platform.app)
            .create(MenuSettingsViewModel::class.java)
    }

    @After
    fun tearDown() = platform.stop()

    @Test
    @Config(shadows = [WidevineDevice::class])
    fun theMenuLoadsTheProfilesWithoutKidsProfilesAndTheAboutBlock() {
        val viewModel = viewModel()
        viewModel.refreshProfilesListAsync()
        viewModel.fetchAboutGameInfo(platform.app)
        platform.idleUntil { viewModel.profiles.value != null && viewModel.aboutGame.value?.esn?.isNotEmpty() == true }

        assertEquals(listOf("p1", "p2"), viewModel.profiles.value!!.map { it.profileGuid })
        assertEquals("p2", viewModel.currentProfileState.value!!.profileGuid)
        assertEquals(false, viewModel.isLoading.value)
        val about = viewModel.aboutGame.value!!
        assertTrue(about.esn.startsWith("NFGSDK-"))
        assertEquals("1.7.0+10.ad83b908", about.sdkVersion)
    }

    @Test
    fun backOnlineWithSocialOnTheMenuLoadsTheSocialDataAndShowsFriendsTheGameBeingPlayed() {
        val connectivity = platform.app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        platform.games.add(GameState.Game(7, "Space Race"))
        platform.games.currentGameId = 7
        val refreshed = java.util.Collections.synchronizedList(mutableListOf<String>())
        // The setting held here is ONLY_YOU; the server's is ONLY_FRIENDS.
        val social = object : SocialRepo by unused<SocialRepo>() {
            override fun getInvitesCount(): Flow<Int> = flowOf(0)
            override fun getFriends() = flowOf(emptyList<com.netflix.games.social.ui.models.SocialProfile>())
            override fun getBlockedPlayers() = flowOf(emptyList<com.netflix.games.social.ui.models.SocialProfile>())
            override suspend fun unblockPlayer(playerId: String) = NetflixResult.withError<com.netflix.games.social.network.SocialOperationResult>(-1)
            override suspend fun updateOnlineVisibilitySetting(setting: OnlineVisibilitySetting) = NetflixResult.withError<com.netflix.games.social.network.SocialOperationResult>(-1)
            override suspend fun refreshBlockedPlayers() {}
            override suspend fun findPlayer(handle: String) = NetflixResult.withError<com.netflix.games.social.ui.models.SocialProfile>(-1)
            override fun getAvailableFriendsCount(): Flow<Int> = flowOf(0)
            override suspend fun getOnlineVisibilitySetting() = OnlineVisibilitySetting.ONLY_YOU
            override suspend fun fetchOnlineVisibilitySetting() = NetflixResult.withData(OnlineVisibilitySetting.ONLY_FRIENDS)
            override suspend fun refreshFriends() { refreshed += "friends" }
            override suspend fun refreshInvites() { refreshed += "invites" }
        }
        val achievements = object : AchievementsRepo by unused<AchievementsRepo>() {
            override fun getAchievementCount(): Flow<AchievementCount> = flowOf(AchievementCount(4, 1))
        }
        platform.start()
        val viewModel = MenuSettingsViewModelFactory(achievements, social, platform.app).create(MenuSettingsViewModel::class.java)

        viewModel.onNetworkChange(platform.app)
        platform.idleUntil { viewModel.onlineVisibilitySettingState.value is OnlineVisibilitySettingWrapper.ByName && refreshed.size == 2 &&
            viewModel.profiles.value != null && viewModel.achievementCount.value != null }
        assertTrue(viewModel.hasNetwork.value)
        assertEquals(OnlineVisibilitySettingWrapper.ByName("Space Race"), viewModel.onlineVisibilitySettingState.value)
        assertEquals(setOf("friends", "invites"), refreshed.toSet())
        assertEquals(AchievementCount(4, 1), viewModel.achievementCount.value)
        assertEquals(listOf("p1", "p2"), viewModel.profiles.value!!.map { it.profileGuid })
    }

    @Test
    fun aFailedRefreshOrSignOutIsShownAsAnErrorAndLoadsNoProfiles() {
        platform.refreshCode = StatusCode.NETWORK_ERROR
        platform.logoutStatus = CommonStatus.NETWORK_FAILURE
        val viewModel = viewModel()

        viewModel.refreshProfilesListAsync()
        platform.idleUntil { viewModel.navigateTo.value != null }
        assertEquals(MenuSettingsViewModel.Event.ShowRefreshProfilesError, viewModel.navigateTo.value)
        assertNull(viewModel.profiles.value)
        assertEquals(true, viewModel.isLoading.value)

        viewModel.logout()
        platform.idleUntil { viewModel.navigateTo.value is MenuSettingsViewModel.Event.ShowLogoutError }
        assertEquals(MenuSettingsViewModel.Event.ShowLogoutError(CommonStatus.NETWORK_FAILURE, null),
            viewModel.navigateTo.value)
    }
}
