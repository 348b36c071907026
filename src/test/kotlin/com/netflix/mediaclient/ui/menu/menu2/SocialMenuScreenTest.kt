package com.netflix.mediaclient.ui.menu.menu2

import android.graphics.Bitmap
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.netflix.games.NetflixResult
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.models.OnlineVisibilitySetting
import com.netflix.imageloader.ImageRepository
import com.netflix.imageloader.ImageRepositoryProvider
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModel
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModelFactory
import com.netflix.mediaclient.ui.menu.MenuTestPlatform
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The social menu over its view model: the signed-in profile and the entries; a tap reaches the view model's events. */
@RunWith(RobolectricTestRunner::class)
class SocialMenuScreenTest {
    @get:Rule
    val compose = createComposeRule()
    private val platform = MenuTestPlatform()

    private val noImages = object : ImageRepository {
        override suspend fun loadBitmap(url: String): Bitmap = throw IOException("no image at $url")
        override suspend fun loadDrawable(url: String): GifDrawable = throw IOException("no image at $url")
        override suspend fun fetchBitmap(url: String): Bitmap = throw IOException("no image at $url")
    }

    /** The social and achievements data the menu shows; their implementations are not in the build yet. */
    private val social = object : SocialRepo by (java.lang.reflect.Proxy.newProxyInstance(SocialRepo::class.java.classLoader,
        arrayOf(SocialRepo::class.java)) { _, method, _ -> throw UnsupportedOperationException(method.name) } as SocialRepo) {
        override fun getInvitesCount(): Flow<Int> = flowOf(2)
        override fun getFriends() = flowOf(emptyList<com.netflix.games.social.ui.models.SocialProfile>())
        override fun getBlockedPlayers() = flowOf(emptyList<com.netflix.games.social.ui.models.SocialProfile>())
        override suspend fun unblockPlayer(playerId: String) = NetflixResult.withError<com.netflix.games.social.network.SocialOperationResult>(-1)
        override suspend fun updateOnlineVisibilitySetting(setting: OnlineVisibilitySetting) = NetflixResult.withError<com.netflix.games.social.network.SocialOperationResult>(-1)
        override suspend fun refreshBlockedPlayers() {}
        override suspend fun findPlayer(handle: String) = NetflixResult.withError<com.netflix.games.social.ui.models.SocialProfile>(-1)
        override fun getAvailableFriendsCount(): Flow<Int> = flowOf(1)
        override suspend fun getOnlineVisibilitySetting(): OnlineVisibilitySetting? = null
        override suspend fun fetchOnlineVisibilitySetting(): NetflixResult<OnlineVisibilitySetting> = NetflixResult.withError(-1)
        override suspend fun refreshFriends() {}
        override suspend fun refreshInvites() {}
    }
    private val achievements = object : AchievementsRepo {
        override fun getAchievements(): Flow<List<Achievement>> = flowOf(emptyList())
        override fun getAchievementCount(): Flow<AchievementCount> = flowOf(AchievementCount(10, 3))
        override fun getAchievementsToNotify(): Flow<List<Achievement>> = flowOf(emptyList())
        override suspend fun markAsNotified(ids: List<String>) {}
    }

    @After
    fun tearDown() = platform.stop()

    @Test
    fun theMenuShowsTheCurrentProfileAndItsEntriesAndATapReachesTheViewModel() {
        platform.start()
        val viewModel = MenuSettingsViewModelFactory(achievements, social, platform.app).create(MenuSettingsViewModel::class.java)
        viewModel.refreshProfilesListAsync()
        viewModel.fetchAchievementCount()
        platform.idleUntil { viewModel.profiles.value != null && viewModel.achievementCount.value != null }
        compose.setContent { ImageRepositoryProvider(noImages) { SocialMenuScreen(viewModel) } }

        compose.onNodeWithText("Name p2").assertExists()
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
