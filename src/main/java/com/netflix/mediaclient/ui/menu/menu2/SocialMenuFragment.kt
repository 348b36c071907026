package com.netflix.mediaclient.ui.menu.menu2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import com.netflix.games.progression.achievements.uiInfra.provider.AchievementsRepoProvider
import com.netflix.games.social.ui.provider.SocialRepoProvider
import com.netflix.imageloader.ImageRepository
import com.netflix.imageloader.ImageRepositoryProvider as ProvideImageRepository
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixContainerWithSDKBackground
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.menu.MenuActionHandler
import com.netflix.mediaclient.ui.menu.MenuCL
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModel
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModelFactory
import com.netflix.ui.theme.AppTheme

/**
 * The menu's page when the game has the native social experience: [SocialMenuScreen] (profile card, friends and
 * achievements entries) over the menu's view model, whose events the menu's action handler runs as for MenuFragment.
 */
class SocialMenuFragment : NetflixFragment() {
    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), MenuSettingsViewModelFactory(AchievementsRepoProvider.getRepo(), SocialRepoProvider.provide(), requireActivity().application))[MenuSettingsViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            val images = ImageRepository.forActivity(requireActivity())
            setContent { ProvideImageRepository(images) { AppTheme { Surface { NetflixContainerWithSDKBackground { SocialMenuScreen(viewModel) } } } } }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MenuActionHandler(viewModel, requireActivity() as NetflixActivity)
            .observeMenuSettingsViewModelEvents(this, MenuCL(NetflixPlatformProvider.gamePlaySessionId), {}, {})
        // Online, the profiles and the social and achievements data load as the menu opens.
        viewModel.onNetworkChange(requireContext())
    }
}
