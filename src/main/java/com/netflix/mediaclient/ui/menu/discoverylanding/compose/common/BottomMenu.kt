/*
 * Shows the discovery menu as a bottom-sheet dialog. The first BottomMenu collects the user
 * profile, picks the game-handle button label from it, and places BottomMenuCard inside an
 * expanded BottomSheetDialog. The second BottomMenu maps its own parameter names onto the first,
 * composes it only on request, reads the social flag from SocialFeatureFlags and passes the
 * profile as not a guest. BottomMenuCard lays out two titled sections of full-width buttons, and
 * the social and guest flags decide which buttons appear. Every menu button sends one
 * DiscoveryMenuFragmentEventHandler event and then calls the dismiss callback; the three previews
 * render the card alone, without the dialog.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.liveData
import com.holix.android.bottomsheetdialog.compose.BottomSheetBehaviorProperties
import com.holix.android.bottomsheetdialog.compose.BottomSheetDialog
import com.holix.android.bottomsheetdialog.compose.BottomSheetDialogProperties
import com.holix.android.bottomsheetdialog.compose.NavigationBarProperties
import com.netflix.games.social.SocialFeatureFlags
import com.netflix.hawkins.consumer.component.button.HawkinsButtonSize
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.button.HawkinsIconButton
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.HawkinsTokens.ColorTokens
import com.netflix.hawkins.consumer.tokens.HawkinsTokens.HawkinsTextStyles
import com.netflix.hawkins.consumer.tokens.color.current
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.menu.MenuAboutGame
import com.netflix.mediaclient.ui.menu.fakeMenuABoutGame
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.FakeDiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R
import kotlinx.coroutines.flow.StateFlow

/**
 * Builds the sheet that holds the menu card. The sheet's own dismissal and every button in the
 * card all end in the same dismissHandler, so the caller has one place to stop showing the menu.
 * The modifier goes to the card, not to the dialog.
 */
@Composable
fun BottomMenu(
    userFlow: StateFlow<UserProfile?>,
    eventHandler: DiscoveryMenuFragmentEventHandler,
    aboutGame: LiveData<MenuAboutGame>,
    isSocialEnabled: Boolean,
    isProfileGuest: Boolean,
    dismissHandler: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Collects only while the lifecycle is at least STARTED, and each new profile recomposes this
    // function with a fresh label. A null profile makes fullHandle null through the safe call, so
    // isNullOrEmpty is true and the create label is used.
    val user by userFlow.collectAsStateWithLifecycle()

    val context = LocalContext.current

    // Read during composition and captured by the remember block below, so a later change of this
    // token does not reach the dialog properties.
    val navigationBarColor = current(ColorTokens.NavigationBar)
    // Users without a game handle are offered to create one, others to manage it.
    val gameHandleString: String = if (user?.fullHandle.isNullOrEmpty()) {
        context.getString(R.string.menu_create_game_handle_button)
    } else {
        context.getString(R.string.menu_manage_game_handle_button)
    }

    // With no keys, remember builds these properties once for as long as this call stays in
    // composition. run then passes them to the dialog as this. The Expanded state opens the sheet
    // fully expanded instead of at a peek height.
    remember {
        BottomSheetDialogProperties(
            navigationBarProperties = NavigationBarProperties(
                navigationBarColor = navigationBarColor,
            ),
            behaviorProperties = BottomSheetBehaviorProperties(
                state = BottomSheetBehaviorProperties.State.Expanded,
            )
        )
    }.run {
        // onDismiss fires when the sheet itself is dismissed, not only through the buttons. It
        // calls the same handler the buttons call after their events.
        BottomSheetDialog(
            onDismiss = dismissHandler,
            properties = this,
        ) {
            // gameHandleLabel is worked out above from the profile, so the card itself never reads
            // the user flow.
            BottomMenuCard(
                modifier = modifier,
                gameHandleLabel = gameHandleString,
                eventHandler = eventHandler,
                isSocialEnabled = isSocialEnabled,
                isProfileGuest = isProfileGuest,
                dismissHandler = dismissHandler,
                aboutGame = aboutGame
            )
        }
    }
}

/**
 * The profile gate's form: the menu of the signed-in member whose profile the gate shows (a guest meets no profile
 * gate), with the social entries where the game has social on. Without [hasBottomMenu] nothing shows. The menu is
 * the sheet on every screen size, so [useLargeScreenMenu] changes nothing.
 */
@Composable
fun BottomMenu(
    handler: DiscoveryMenuFragmentEventHandler,
    profile: StateFlow<UserProfile?>,
    menuAboutGame: LiveData<MenuAboutGame>,
    hasBottomMenu: Boolean,
    useLargeScreenMenu: Boolean,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // When false, nothing is composed, so no dialog window exists and onClose is never called. The
    // arguments are positional: profile goes to userFlow, handler goes to eventHandler, and false
    // goes to isProfileGuest. The social-only buttons therefore follow SocialFeatureFlags alone.
    if (hasBottomMenu) {
        BottomMenu(profile, handler, menuAboutGame, SocialFeatureFlags.isEnabled(), false, onClose, modifier)
    }
}

/**
 * Decides which buttons appear. Online visibility needs social on and a non-guest profile, blocked
 * players needs only social, and switch profile, account and sign out need a non-guest profile.
 * Game handle, guidelines and help always show. For example, social on with a guest gives 4
 * buttons, social off with a member gives 6, and social on with a member gives all 8.
 */
@Composable
private fun BottomMenuCard(
    modifier: Modifier,
    gameHandleLabel: String,
    eventHandler: DiscoveryMenuFragmentEventHandler,
    isSocialEnabled: Boolean,
    isProfileGuest: Boolean,
    dismissHandler: () -> Unit,
    aboutGame: LiveData<MenuAboutGame>,
) {
    // Only the top corners are rounded, so the bottom edge sits flat against the bottom of the
    // sheet.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(
            topStart = 16.dp,
            topEnd = 16.dp,
            bottomEnd = 0.dp,
            bottomStart = 0.dp
        ),
        colors = CardDefaults.cardColors(
            containerColor = current(ColorTokens.SheetBackground),
        ),
    ) {
        // The Box lets the close button overlap the scrolling column. As the later child, the
        // button is drawn above the column at the top end.
        Box(
            modifier = Modifier
                .background(current(ColorTokens.SheetBackground))
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            // verticalScroll lets the column be taller than the sheet and scroll inside it, so all
            // 8 buttons and the about section can be reached on short screens.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        vertical = 16.dp,
                        horizontal = 16.dp
                    )
                    .withTestTag("BottomMenu"),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The heading semantics let accessibility services jump between this title and the
                // support title further down.
                HawkinsText(
                    text = stringResource(R.string.g2g_discovery_profile_settings_section_title),
                    style = HawkinsTextStyles.Title,
                    color = current(ColorTokens.SectionTitle),
                    modifier = Modifier
                        .semantics { heading() }
                        .padding(bottom = 16.dp)
                        .withTestTag("BottomMenu-title")
                )

                // Both flags must hold here. A guest with social on still sees blocked players
                // further down, but not this button.
                if (isSocialEnabled && !isProfileGuest) {
                    ButtonFullForSheet(
                        text = stringResource(R.string.g2g_discovery_online_visibility),
                        icon = HawkinsIcon.Visibility,
                        modifier = Modifier.withTestTag("BottomMenu-online-visibility-button"),
                        onClick = {
                            eventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenOnlineVisibility)
                            dismissHandler.invoke()
                        }
                    )
                }

                // This button has no condition, and its text comes from the caller. A guest
                // therefore still gets a game-handle entry.
                ButtonFullForSheet(
                    text = gameHandleLabel,
                    icon = HawkinsIcon.GameHandle,
                    modifier = Modifier.withTestTag("BottomMenu-game-handle-button"),
                    onClick = {
                        eventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenGameHandle)
                        dismissHandler.invoke()
                    }
                )

                if (!isProfileGuest) {
                    ButtonFullForSheet(
                        text = stringResource(R.string.g2g_discovery_switch_profile),
                        icon = HawkinsIcon.SwitchProfile,
                        modifier = Modifier.withTestTag("BottomMenu-switch-profile-button"),
                        onClick = {
                            eventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenProfileSelector)
                            dismissHandler.invoke()
                        }
                    )
                }

                // Unlike online visibility, this button does not check isProfileGuest.
                if (isSocialEnabled) {
                    ButtonFullForSheet(
                        text = stringResource(R.string.g2g_discovery_blocked_players),
                        icon = HawkinsIcon.Block,
                        modifier = Modifier.withTestTag("BottomMenu-blocked-players-button"),
                        onClick = {
                            eventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenBlockedPlayers)
                            dismissHandler.invoke()
                        }
                    )
                }

                // The vertical padding puts 16 dp above this title, to separate it from the last
                // profile button, and 16 dp below it, as the first title has.
                HawkinsText(
                    text = stringResource(R.string.g2g_discovery_support_section_title),
                    style = HawkinsTextStyles.Title,
                    color = current(ColorTokens.SectionTitle),
                    modifier = Modifier
                        .semantics { heading() }
                        .padding(vertical = 16.dp)
                        .withTestTag("BottomMenu-support-title")
                )

                // Like the other member-only buttons, account is hidden when isProfileGuest is
                // true.
                if (!isProfileGuest) {
                    ButtonFullForSheet(
                        text = stringResource(R.string.g2g_discovery_account),
                        icon = HawkinsIcon.Account,
                        modifier = Modifier.withTestTag("BottomMenu-account-button"),
                        onClick = {
                            eventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenAccountSetting)
                            dismissHandler.invoke()
                        }
                    )
                }

                // Guidelines and the help button below show for every flag combination.
                ButtonFullForSheet(
                    text = stringResource(R.string.g2g_discovery_game_community_guidelines),
                    icon = HawkinsIcon.Guidelines,
                    modifier = Modifier.withTestTag("BottomMenu-community-guidelines-button"),
                    onClick = {
                        eventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenCommunityGuidelines)
                        dismissHandler.invoke()
                    }
                )

                ButtonFullForSheet(
                    text = stringResource(R.string.g2g_discovery_help),
                    icon = HawkinsIcon.Help,
                    modifier = Modifier.withTestTag("BottomMenu-help-button"),
                    onClick = {
                        eventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenHelp)
                        dismissHandler.invoke()
                    }
                )

                // Sign out is the last conditional button; the content below it shows for every
                // flag combination.
                if (!isProfileGuest) {
                    ButtonFullForSheet(
                        text = stringResource(R.string.g2g_discovery_sign_out),
                        icon = HawkinsIcon.SignOut,
                        modifier = Modifier.withTestTag("BottomMenu-sign-out-button"),
                        onClick = {
                            eventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenSignOut)
                            dismissHandler.invoke()
                        }
                    )
                }

                // Adds 16 dp of space between the last button and the about-game content.
                Spacer(Modifier.height(16.dp))

                // The LiveData is passed on as it is; this card never observes it.
                AboutGame(
                    aboutGame = aboutGame,
                    modifier = Modifier.withTestTag("BottomMenu_about_game")
                )
            }

            // This button only dismisses the menu and sends no event to the handler. It is aligned
            // to the top end of the Box and padded 16 dp, which keeps it clear of the rounded
            // corner.
            HawkinsIconButton(
                type = HawkinsButtonType.Secondary,
                onClick = { dismissHandler.invoke() },
                icon = HawkinsIcon.Close,
                contentDescription = stringResource(R.string.accessibility_close_button_description),
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(16.dp)
                    .withTestTag("BottomMenu-close-button"),
                size = HawkinsButtonSize.Small,
            )

        }
    }
}


/**
 * Renders the card without the dialog, at the top start of a cyan backdrop that fills the screen.
 * With social off and a non-guest profile, it shows 6 buttons: game handle, switch profile,
 * account, guidelines, help and sign out.
 */
@Composable
fun BottomMenuPreview() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Cyan),
        contentAlignment = Alignment.TopStart
    ) {
        BottomMenuCard(
            modifier = Modifier,
            gameHandleLabel = "ancillae",
            eventHandler = FakeDiscoveryMenuFragmentEventHandler,
            isSocialEnabled = false,
            isProfileGuest = false,
            dismissHandler = {},
            aboutGame = liveData { fakeMenuABoutGame }
        )
    }
}

/**
 * With social on and a non-guest profile, every condition in the card holds, so all 8 buttons
 * appear, including online visibility and blocked players.
 */
@Composable
fun BottomMenuSocialPreview() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Cyan),
        contentAlignment = Alignment.TopStart
    ) {
        BottomMenuCard(
            modifier = Modifier,
            gameHandleLabel = "ancillae",
            eventHandler = FakeDiscoveryMenuFragmentEventHandler,
            isSocialEnabled = true,
            isProfileGuest = false,
            dismissHandler = {},
            aboutGame = liveData { fakeMenuABoutGame }
        )
    }
}

/**
 * With social on and a guest profile, only game handle, blocked players, guidelines and help
 * remain, which is 4 buttons.
 */
@Composable
fun BottomMenuGuestPreview() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Cyan),
        contentAlignment = Alignment.TopStart
    ) {
        BottomMenuCard(
            modifier = Modifier,
            gameHandleLabel = "ancillae",
            eventHandler = FakeDiscoveryMenuFragmentEventHandler,
            isSocialEnabled = true,
            isProfileGuest = true,
            dismissHandler = {},
            aboutGame = liveData { fakeMenuABoutGame }
        )
    }
}
