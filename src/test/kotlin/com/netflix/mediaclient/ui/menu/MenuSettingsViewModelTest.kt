package com.netflix.mediaclient.ui.menu

import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.social.ui.SocialRepo
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgentTest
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
    @Config(shadows = [DeviceAuthAgentTest.ShadowWidevineDrm::class])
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
