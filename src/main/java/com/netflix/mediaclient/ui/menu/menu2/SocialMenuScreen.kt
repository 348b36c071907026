/*
 * Builds the social menu screen in Compose. A stateful overload collects the view model's flows
 * and LiveData and passes plain values to a stateless overload. That overload lays out a header,
 * then either a loading view or the profile card and menu items, plus an offline hint and an
 * optional profile settings sheet. The sheet's visibility is one saveable Boolean owned by the
 * stateless overload: the profile card's click sets it true and the sheet's dismiss sets it false.
 * Menu item and back button clicks go out as events through the shared UiEventHandler.
 */
package com.netflix.mediaclient.ui.menu.menu2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.distinctUntilChanged

import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.social.ui.models.OnlineVisibilitySettingWrapper
import com.netflix.imageloader.ImageLoader as AsyncImage
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.common.compose.AnimatedOfflineHint
import com.netflix.mediaclient.ui.common.compose.BackToGameButton
import com.netflix.mediaclient.ui.common.compose.LoadingScreen
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.mediaclient.ui.common.compose.overWidthThreshold
import com.netflix.mediaclient.ui.common.compose.width_narrowed_content
import com.netflix.mediaclient.ui.menu.MenuAboutGame
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModel
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R

/**
 * Attached to the root modifier by the view-model overload so tests can find the whole screen.
 */
internal const val TEST_TAG_MENU_2_SCREEN = "test_tag_menu_2_screen"

@Composable
fun SocialMenuScreen(
    profile: UserProfile?,
    onlineVisibilitySetting: OnlineVisibilitySettingWrapper?,
    invitesCount: Int,
    availableFriendsCount: Int,
    achievementCount: AchievementCount?,
    aboutGame: MenuAboutGame?,
    uiEventHandler: UiEventHandler,
    isLoading: Boolean,
    hasNetwork: Boolean,
    gamesLogo: String,
    modifier: Modifier = Modifier,
    isGuest: Boolean
) {
    // Saved with rememberSaveable so an open sheet survives recreation. It is handed down as a
    // MutableState so the profile card inside SocialMenuContent can open it.
    val isProfileSettingSheetShowing = rememberSaveable { mutableStateOf(false) }

    BoxWithConstraints(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        // The same result caps the content and sheet width at width_narrowed_content and sets the
        // offline hint's narrow flag.
        val isTabletWidth = overWidthThreshold()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
        ) {
            SocialMenuHeader(
                gamesLogo = gamesLogo,
                uiEventHandler = uiEventHandler,
                modifier = Modifier.fillMaxWidth()
            )
            // While loading, only the header and LoadingScreen appear in the column. The offline
            // hint and an already open sheet still render, because they sit outside this branch.
            if (isLoading) {
                LoadingScreen()
            } else {
                Spacer(Modifier.size(10.dp))
                // On tablet widths the column is limited to width_narrowed_content and centred;
                // otherwise it only wraps its content. When offline, takeIf turns an invitesCount
                // of 3 into null, and the elvis then makes it 0. The visibility setting becomes
                // null.
                Column(
                    modifier = (if (isTabletWidth) Modifier.widthIn(max = width_narrowed_content) else Modifier)
                        .wrapContentSize()
                        .align(Alignment.CenterHorizontally),
                ) {
                    // Online status and friend counts are only shown while connected
                    SocialMenuContent(
                        uiEventHandler = uiEventHandler,
                        isProfileSettingSheetShowing = isProfileSettingSheetShowing,
                        profile = profile,
                        onlineVisibilitySetting = onlineVisibilitySetting.takeIf { hasNetwork },
                        invitesCount = invitesCount.takeIf { hasNetwork } ?: 0,
                        availableFriendsCount = availableFriendsCount.takeIf { hasNetwork } ?: 0,
                        achievementCount = achievementCount,
                        isGuest = isGuest
                    )
                }
            }
        }
        // Declared after the column inside the Box, so it draws on top of the content. It is shown
        // whenever hasNetwork is false.
        AnimatedOfflineHint(
            visible = !hasNetwork,
            text = stringResource(R.string.social_offline_screen_body),
            narrow = !isTabletWidth,
        )

        // Declared last in the Box so the sheet draws above both the content and the offline hint.
        // Its onDismiss clears the same saved flag that the profile card sets.
        if (isProfileSettingSheetShowing.value) {
            ProfileSettingsSheet(
                currentProfile = profile,
                game = aboutGame,
                uiEventHandler = uiEventHandler,
                onDismiss = { isProfileSettingSheetShowing.value = false },
                modifier = (if (isTabletWidth) Modifier.widthIn(max = width_narrowed_content) else Modifier)
                    .fillMaxWidth(),
                isGuest = isGuest,
            )
        }
    }
}

/**
 * Stateful entry point: it turns the view model's streams into state and delegates all layout to
 * the stateless overload.
 */
@Composable
fun SocialMenuScreen(
    viewModel: MenuSettingsViewModel,
    modifier: Modifier = Modifier
) {
    val hasNetwork by viewModel.hasNetwork.collectAsStateWithLifecycle()
    val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()
    val currentProfileState by viewModel.currentProfileState.collectAsStateWithLifecycle()
    // The distinctUntilChanged LiveData is remembered, keyed on the source, so recomposition does
    // not build and re-observe a new one each time. observeAsState yields null until the first
    // value, and a null count hides the achievements row.
    val achievementCount =
        remember(viewModel.achievementCount) { viewModel.achievementCount.distinctUntilChanged() }.observeAsState()
    val invitesCount by viewModel.invitesCount.collectAsStateWithLifecycle()
    val onlineVisibilitySetting by viewModel.onlineVisibilitySettingState.collectAsStateWithLifecycle()
    val availableFriendsCount by viewModel.availableFriendsCount.collectAsStateWithLifecycle()
    // aboutGame stays null until the LiveData emits; that null is passed through to the sheet as
    // its game.
    val aboutGame by viewModel.aboutGame.observeAsState()
    val gamesLogo by viewModel.gamesLogo.collectAsStateWithLifecycle()
    val userType by viewModel.userType.collectAsStateWithLifecycle()

    // Arguments are positional, so their order must match the stateless signature. The last
    // argument is true only when userType is UserType.GUEST.
    SocialMenuScreen(
        currentProfileState,
        onlineVisibilitySetting,
        invitesCount,
        availableFriendsCount,
        achievementCount.value,
        aboutGame,
        viewModel.uiEventHandler,
        isLoading,
        hasNetwork,
        gamesLogo,
        modifier.withTestTag(TEST_TAG_MENU_2_SCREEN),
        userType == UserType.GUEST
    )
}

/**
 * Needs a ColumnScope receiver so its trailing Spacer can use Modifier.weight.
 */
@Composable
private fun ColumnScope.SocialMenuContent(
    uiEventHandler: UiEventHandler,
    isProfileSettingSheetShowing: MutableState<Boolean>,
    profile: UserProfile?,
    onlineVisibilitySetting: OnlineVisibilitySettingWrapper?,
    invitesCount: Int,
    availableFriendsCount: Int,
    achievementCount: AchievementCount?,
    isGuest: Boolean,
) {

    // Padding comes before clickable, so the 12dp side margins do not respond to taps. The click
    // only opens the settings sheet.
    ProfileCard(
        userProfile = profile,
        onlineVisibilityWrapper = onlineVisibilitySetting,
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .clickable {
                isProfileSettingSheetShowing.value = true
            }
    )
    Spacer(modifier = Modifier.size(24.dp))
    // Guests never see the friends row. Its counts arrive already zeroed when there is no network.
    if (!isGuest) {
        MenuItemFriends(
            invitesCount = invitesCount,
            availableFriendsCount = availableFriendsCount,
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .heightIn(min = 56.dp)
                .clickable {
                    // The event goes to uiEventHandler, which receives every click on this screen.
                    uiEventHandler.onUiEvent(MenuUiEvent.MenuItemFriendsClicked)
                },
        )
    }
    // The achievements row and the spacer above it appear only once a count is available.
    if (achievementCount != null) {
        Spacer(modifier = Modifier.size(8.dp))
        MenuItemAchievements(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .heightIn(min = 56.dp)
                .clickable {
                    uiEventHandler.onUiEvent(MenuUiEvent.MenuItemAchievementsClicked)
                },
            achievementCount
        )
    }
    // Takes up any leftover height in the parent column below the menu items.
    Spacer(modifier = Modifier.weight(1f))
}

@Composable
private fun SocialMenuHeader(
    gamesLogo: String,
    modifier: Modifier = Modifier,
    uiEventHandler: UiEventHandler,
) {
    // TopStart is only the default. Both children set their own alignment: the logo at top centre
    // and the back button at top end, overlapping in the same row.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // AsyncImage here is the imported alias of ImageLoader. FillHeight scales the logo to the
        // 28dp height whatever its width.
        AsyncImage(
            url = gamesLogo,
            contentDescription = stringResource(R.string.netflix_games_brand_logo_a11y),
            modifier = Modifier
                .padding(14.dp)
                .height(28.dp)
                .align(Alignment.TopCenter),
            scale = ContentScale.FillHeight,
        )
        // Receives the shared uiEventHandler so its click is reported the same way as the menu
        // items.
        BackToGameButton(
            uiEventHandler = uiEventHandler,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 4.dp, end = 12.dp)
        )
    }
}
