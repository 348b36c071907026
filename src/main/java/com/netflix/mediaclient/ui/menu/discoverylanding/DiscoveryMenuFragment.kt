package com.netflix.mediaclient.ui.menu.discoverylanding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import android.content.res.Configuration
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.lifecycle.asFlow
import com.netflix.games.progression.achievements.AchievementsFeature
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.TopAppBarDefaults
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.TopAppBarScrollBehavior
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.rememberTopAppBarState
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.DiscoveryToolbarPortrait
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import androidx.compose.ui.platform.LocalConfiguration
import com.netflix.games.progression.achievements.uiInfra.provider.AchievementsRepoProvider
import com.netflix.games.social.ui.provider.SocialRepoProvider
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.menu.MenuActionHandler
import com.netflix.mediaclient.ui.menu.MenuCL
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModel
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModelFactory
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.profilegate.DiscoveryProfileGateLandscape
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.profilegate.DiscoveryProfileGatePortrait
import kotlinx.coroutines.flow.MutableStateFlow
import com.netflix.games.discovery.cl.DiscoveryClImpl
import com.netflix.hawkins.consumer.tokens.ColorTokens
import com.netflix.hawkins.consumer.tokens.color.toColor
import com.netflix.imageloader.ImageRepository
import com.netflix.imageloader.ImageRepositoryProvider
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.auth.SdkAuthRepository
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.DiscoveryDeppPage
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.ErrorNoticePortrait
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.guest.GuestModeUpsell
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R
import unnamed.DiscoveryRepoProvider

/**
 * The in-game menu's discovery home: the discovery page of the menu's type over [DiscoveryViewModel], under the
 * home's toolbar in portrait (the current game, its achievements, the profile; its play buttons close the menu) and
 * under a bar with the current game's title and the close button in landscape. A page that failed to load shows the error notice.
 * The page's events come back here ([handleEvent]): a tap on a game opens where its action leads, the end of a
 * section or of the page asks for more. A guest sees the upsell instead of the page, whose buttons open the
 * sign-in or the sign-up. For the profile gate's type it shows the profile gate over the page instead (portrait or
 * landscape by the screen), whose bottom menu's entries open the screens that the in-game menu opens for them, through
 * the menu's view model and action handler.
 */
class DiscoveryMenuFragment : NetflixFragment(), DiscoveryMenuFragmentEventHandler {
    private lateinit var viewModel: DiscoveryViewModel
    private val imageRepository: ImageRepository by lazy { ImageRepository.forActivity(requireActivity()) }
    private val menuViewModel by lazy {
        ViewModelProvider(requireActivity(), MenuSettingsViewModelFactory(AchievementsRepoProvider.getRepo(), SocialRepoProvider.provide(), requireActivity().application))[MenuSettingsViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val type = arguments?.getSerializable(ARG_TYPE) as? MenuSettingType ?: MenuSettingType.DISCOVERY_HOME_PRE_PLAY
        viewModel = ViewModelProvider(this, Factory(type))[DiscoveryViewModel::class.java]
        // The first network check loads the page (a member's only).
        viewModel.onNetworkChange(requireContext())
        val userType = SdkAuthRepository().getUserType()
        val gate = type == MenuSettingType.DISCOVERY_PROFILE_GATE_PRE_PLAY
        // The profile, its online visibility and the achievements count of the gate and of the home's toolbar.
        menuViewModel.onNetworkChange(requireContext())
        if (gate) {
            // The bottom menu's about block.
            menuViewModel.fetchAboutGameInfo(requireContext())
        }
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ImageRepositoryProvider(imageRepository) {
                    if (gate) {
                        DiscoveryProfileGate(viewModel, menuViewModel, this@DiscoveryMenuFragment)
                    } else {
                        DiscoveryHome(viewModel, menuViewModel, this@DiscoveryMenuFragment, userType) { requireActivity().finish() }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MenuActionHandler(menuViewModel, requireActivity() as NetflixActivity)
            .observeMenuSettingsViewModelEvents(this, MenuCL(NetflixPlatformProvider.gamePlaySessionId), {}, {})
    }

    override fun handleEvent(event: DiscoveryMenuFragmentEventHandler.Event) {
        when (event) {
            is DiscoveryMenuFragmentEventHandler.Event.EntityClicked -> viewModel.onEntityClicked(event.item, event.context)
            is DiscoveryMenuFragmentEventHandler.Event.EntityImpression -> viewModel.onEntityImpression(event.item)
            is DiscoveryMenuFragmentEventHandler.Event.FetchMoreGamesForSection -> viewModel.fetchMoreGamesForSection(event.section)
            is DiscoveryMenuFragmentEventHandler.Event.FetchMoreSection -> viewModel.fetchMoreSection(event.section)
            // Continue playing closes the menu, back to the game.
            is DiscoveryMenuFragmentEventHandler.Event.OpenContinueToPlay -> requireActivity().finish()
            DiscoveryMenuFragmentEventHandler.Event.OpenContinueToPlayImpression -> Unit
            DiscoveryMenuFragmentEventHandler.Event.UpsellSignIn -> SdkAuthActivity.startSdkAuthActivityForUpsellSignIn(
                requireContext(), NetflixActivitySessionKeyGenerator.generate("upsellSignIn"))
            DiscoveryMenuFragmentEventHandler.Event.UpsellRegister -> SdkAuthActivity.startSdkAuthActivityForUpsellRegister(
                requireContext(), NetflixActivitySessionKeyGenerator.generate("upsellRegister"))
            DiscoveryMenuFragmentEventHandler.Event.OpenOnlineVisibility -> menuViewModel.openOnlineVisibility()
            DiscoveryMenuFragmentEventHandler.Event.OpenGameHandle -> menuViewModel.openGameHandle()
            DiscoveryMenuFragmentEventHandler.Event.OpenProfileSelector -> menuViewModel.openProfileSelector()
            DiscoveryMenuFragmentEventHandler.Event.OpenBlockedPlayers -> menuViewModel.openBlockedPlayers()
            DiscoveryMenuFragmentEventHandler.Event.OpenAccountSetting -> menuViewModel.openAccountSetting()
            DiscoveryMenuFragmentEventHandler.Event.OpenCommunityGuidelines -> menuViewModel.openCommunityGuidelines()
            DiscoveryMenuFragmentEventHandler.Event.OpenHelp -> menuViewModel.openHelp()
            DiscoveryMenuFragmentEventHandler.Event.OpenSignOut -> menuViewModel.openSignOut()
        }
    }

    /** Connectivity changed: a page that has not loaded is asked for again once online. */
    fun onNetworkChange() {
        if (::viewModel.isInitialized) viewModel.onNetworkChange(requireContext())
    }

    /** Makes the view model over the discovery repository, the signed-in user's type and the discovery client log. */
    private class Factory(private val type: MenuSettingType) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            DiscoveryViewModel(DiscoveryRepoProvider.discoveryRepo, SdkAuthRepository(), DiscoveryClImpl(), type) as T
    }

    companion object {
        const val TAG = "DiscoveryMenuFragment"
        private const val ARG_TYPE = "menuSettingType"

        fun newInstance(type: MenuSettingType): DiscoveryMenuFragment =
            DiscoveryMenuFragment().apply { arguments = Bundle().apply { putSerializable(ARG_TYPE, type) } }
    }
}

@Composable
private fun DiscoveryHome(viewModel: DiscoveryViewModel, menu: MenuSettingsViewModel, handler: DiscoveryMenuFragmentEventHandler, userType: UserType?, onClose: () -> Unit) {
    val state by viewModel.discoveryViewState.collectAsStateWithLifecycle()
    val game by viewModel.currentGameState.collectAsStateWithLifecycle()
    // The toolbar collapses as the page scrolls up under it.
    val behaviour = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())
    // The page is dark: its texts are light unless they name their colour.
    Column(Modifier.fillMaxSize().background(ColorTokens.BackgroundColor.Page.toColor()).nestedScroll(behaviour.nestedScrollConnection)) {
      CompositionLocalProvider(LocalContentColor provides Color.White) {
        if (LocalConfiguration.current.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // The bar's texts take the theme's colours: a dark scheme keeps them light over the dark page.
            MaterialTheme(colorScheme = darkColorScheme()) { HomeToolbar(viewModel, menu, handler, userType, behaviour) }
        } else Row(Modifier.fillMaxWidth().padding(start = 16.dp, end = 4.dp, top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(game.title, Modifier.weight(1f).withTestTag("DiscoveryHome_title"), color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            TextButton(onClick = onClose, modifier = Modifier.withTestTag("DiscoveryHome_close")) {
                Text(stringResource(R.string.accessibility_close_button), color = Color.White)
            }
        }
        if (userType == UserType.GUEST) {
            GuestModeUpsell(handler, Modifier.fillMaxSize().padding(16.dp))
        } else if (state.pageLoadingState == LoadingState.ERROR && state.data == null) {
            ErrorNoticePortrait(Modifier.fillMaxWidth())
        } else {
            DiscoveryDeppPage(state, handler, Modifier.fillMaxSize())
        }
      }
    }
}

/**
 * The home's portrait toolbar over the menu's view model: the profile and its online visibility, the achievements
 * unlocked of the total, the current game's title and the play button. A tap on the profile opens the profile
 * selector, as the in-game menu's header does.
 */
@Composable
private fun HomeToolbar(viewModel: DiscoveryViewModel, menu: MenuSettingsViewModel, handler: DiscoveryMenuFragmentEventHandler, userType: UserType?, behaviour: TopAppBarScrollBehavior) {
    val scope = rememberCoroutineScope()
    val progress = remember { menu.achievementCount.asFlow().map { it.unlocked }.stateIn(scope, SharingStarted.Eagerly, 0) }
    val total = remember { menu.achievementCount.asFlow().map { it.total }.stateIn(scope, SharingStarted.Eagerly, 0) }
    DiscoveryToolbarPortrait(
        profileFlow = menu.currentProfileState,
        // No user type: no member is signed in, and the profile shows as the guest.
        userTypeFlow = remember { MutableStateFlow(userType ?: UserType.GUEST) },
        currentGameFlow = viewModel.currentGameState,
        titleFlow = remember { MutableStateFlow(null) },
        playGameButtonText = R.string.g2g_discovery_play_game_button,
        playText = R.string.g2g_discovery_play,
        behaviour = behaviour,
        showTitle = true,
        achievements = menu.achievementCount,
        showSubtitle = AchievementsFeature.isEnabled(),
        showActions = true,
        progressFlow = progress,
        totalFlow = total,
        visibilityFlow = menu.onlineVisibilitySettingState,
        onProfileClick = { handler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenProfileSelector) },
        eventHandler = handler,
    )
}

/** The profile gate: the member's profile to confirm over the discovery page; its bottom menu in portrait. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun DiscoveryProfileGate(viewModel: DiscoveryViewModel, menu: MenuSettingsViewModel, handler: DiscoveryMenuFragmentEventHandler) {
    Box(Modifier.fillMaxSize().background(ColorTokens.BackgroundColor.Page.toColor())) {
        CompositionLocalProvider(LocalContentColor provides Color.White) {
            if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                val profile = menu.currentProfileState.collectAsStateWithLifecycle().value ?: return@CompositionLocalProvider
                DiscoveryProfileGateLandscape(viewModel.discoveryViewState, remember(profile) { MutableStateFlow(profile) }, handler)
            } else {
                DiscoveryProfileGatePortrait(viewModel.discoveryViewState, menu.currentProfileState, menu.aboutGame, handler, hasBottomMenu = true)
            }
        }
    }
}
