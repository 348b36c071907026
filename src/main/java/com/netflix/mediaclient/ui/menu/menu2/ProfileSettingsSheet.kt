/*
 * Shows a modal bottom sheet of profile settings and support actions that opens fully expanded.
 * ProfileSettingsSheet picks the game-handle label from the profile. It then hands one SheetState
 * to ProfileSettingsSheetContent, which lays out ProfileSettingsItems and an AboutGame block in a
 * scrolling column. Each action button reports a MenuUiEvent through the UiEventHandler, then
 * passes that same sheet state to hideSheetThen with onDismiss as the follow-up. The state created
 * at the top must therefore be the one the items hide. Guest mode drops four of the eight action
 * buttons.
 */
package com.netflix.mediaclient.ui.menu.menu2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.netflix.games.social.ui.components.sheet.hideSheetThen
import com.netflix.hawkins.consumer.component.button.HawkinsButtonSize
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.button.HawkinsIconButton
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.color.colorOf
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.mediaclient.ui.common.compose.overHeightThreshold
import com.netflix.mediaclient.ui.menu.MenuAboutGame
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.AboutGame
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.ButtonFullForSheet
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R
import kotlinx.coroutines.CoroutineScope

/**
 * Each constant is passed to withTestTag on exactly one element below, so changing a value changes
 * what a lookup by that tag finds.
 */
const val TEST_TAG_PROFILE_SETTINGS_SHEET = "test_tag_profile_settings_sheet"
const val TEST_TAG_PROFILE_SETTINGS_SHEET_ABOUT_GAME = "test_tag_profile_settings_sheet_about_game"
const val TEST_TAG_PROFILE_SETTINGS_SHEET_ACCOUNT_BUTTON = "test_tag_profile_settings_sheet_account_button"
const val TEST_TAG_PROFILE_SETTINGS_SHEET_BLOCKED_PLAYERS_BUTTON = "test_tag_profile_settings_sheet_blocked_players_button"
const val TEST_TAG_PROFILE_SETTINGS_SHEET_CLOSE_BUTTON = "test_tag_profile_settings_sheet_close_button"
const val TEST_TAG_PROFILE_SETTINGS_SHEET_COMMUNITY_GUIDELINES_BUTTON = "test_tag_profile_settings_sheet_community_guidelines_button"
const val TEST_TAG_PROFILE_SETTINGS_SHEET_GAME_HANDLE_BUTTON = "test_tag_profile_settings_sheet_game_handle_button"
const val TEST_TAG_PROFILE_SETTINGS_SHEET_HELP_BUTTON = "test_tag_profile_settings_sheet_help_button"
const val TEST_TAG_PROFILE_SETTINGS_SHEET_ONLINE_VISIBILITY_BUTTON = "test_tag_profile_settings_sheet_online_visibility_button"
const val TEST_TAG_PROFILE_SETTINGS_SHEET_SIGN_OUT_BUTTON = "test_tag_profile_settings_sheet_sign_out_button"
const val TEST_TAG_PROFILE_SETTINGS_SHEET_SUPPORT_TITLE = "test_tag_profile_settings_sheet_support_title"
const val TEST_TAG_PROFILE_SETTINGS_SHEET_SWITCH_PROFILE_BUTTON = "test_tag_profile_settings_sheet_switch_profile_button"
const val TEST_TAG_PROFILE_SETTINGS_SHEET_TITLE = "test_tag_profile_settings_sheet_title"

/**
 * Bottom sheet that contains the user's profile settings and support entries.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileSettingsSheet(
    currentProfile: UserProfile?,
    game: MenuAboutGame?,
    uiEventHandler: UiEventHandler,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    isGuest: Boolean
) {
    // skipPartiallyExpanded = true removes the half-open stop, so the sheet is either fully
    // expanded or hidden. This one state object is shared with the items below, which is how a
    // button click closes this sheet.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // dragHandle = null draws no handle, leaving the close button and onDismissRequest as the ways
    // out. safeDrawingPadding keeps the sheet clear of system bars and cutouts.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        modifier = modifier
            .safeDrawingPadding()
            .withTestTag(TEST_TAG_PROFILE_SETTINGS_SHEET),
        sheetState = sheetState,
        dragHandle = null
    ) {
        // A null profile and a null or empty fullHandle both pick the create label. For example,
        // currentProfile = null makes currentProfile?.fullHandle null, so isNullOrEmpty() is true.
        // Any non-empty handle picks the manage label.
        val gameHandle = if (currentProfile?.fullHandle.isNullOrEmpty()) {
            stringResource(R.string.menu_create_game_handle_button)
        } else {
            stringResource(R.string.menu_manage_game_handle_button)
        }
        ProfileSettingsSheetContent(
            uiEventHandler = uiEventHandler,
            gameHandleLabel = gameHandle,
            game = game,
            sheetState = sheetState,
            onDismiss = onDismiss,
            isGuest = isGuest
        )
    }
}

/**
 * Draws the sheet body without the ModalBottomSheet wrapper, so the preview functions can render
 * it with a SheetState of their own. Both branches build the same scrolling column of settings
 * items followed by AboutGame, differing only in AboutGame's padding.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ProfileSettingsSheetContent(
    uiEventHandler: UiEventHandler,
    gameHandleLabel: String,
    game: MenuAboutGame?,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    isGuest: Boolean
) {
    // One scope is shared by every item so hideSheetThen has a scope that outlives each click.
    // Compose cancels it when this content leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    BoxWithConstraints(
        modifier = Modifier
            .background(colorOf(Token.Color.SheetBackground))
            .fillMaxWidth()
    ) {
        // When overHeightThreshold() is true, AboutGame also gets bottom navigation-bar inset
        // padding. Otherwise only the 8 dp padding applies.
        if (overHeightThreshold()) {
            // verticalScroll lets the items run past the available height. wrapContentHeight keeps
            // the column only as tall as its items when they fit.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ProfileSettingsItems(
                    sheetState = sheetState,
                    coroutineScope = coroutineScope,
                    onDismiss = onDismiss,
                    uiEventHandler = uiEventHandler,
                    gameHandleLabel = gameHandleLabel,
                    isGuest = isGuest
                )
                // The inset padding is applied before the 8 dp padding, so the 8 dp sits inside
                // the inset space.
                AboutGame(
                    game,
                    modifier = Modifier
                        .windowInsetsPadding(WindowInsets.navigationBars.only(WindowInsetsSides.Bottom))
                        .padding(8.dp)
                        .withTestTag(TEST_TAG_PROFILE_SETTINGS_SHEET_ABOUT_GAME)
                )
            }
        } else {
            // Identical to the column above, except that AboutGame here gets no navigation-bar
            // inset padding.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ProfileSettingsItems(
                    sheetState = sheetState,
                    coroutineScope = coroutineScope,
                    onDismiss = onDismiss,
                    uiEventHandler = uiEventHandler,
                    gameHandleLabel = gameHandleLabel,
                    isGuest = isGuest
                )
                AboutGame(
                    game,
                    modifier = Modifier
                        .padding(8.dp)
                        .withTestTag(TEST_TAG_PROFILE_SETTINGS_SHEET_ABOUT_GAME)
                )
            }
        }
    }
}

/**
 * Emits the title row, buttons and second heading straight into the caller's Column with no layout
 * of its own, so call order here is on-screen order from top to bottom. Signed-in users see eight
 * buttons in two sections. With isGuest true, only game handle, blocked players, community
 * guidelines and help remain.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ProfileSettingsItems(
    sheetState: SheetState,
    coroutineScope: CoroutineScope,
    onDismiss: () -> Unit,
    uiEventHandler: UiEventHandler,
    gameHandleLabel: String,
    isGuest: Boolean
) {
    // Reports the event, then hides the sheet and dismisses it.
    fun onClick(event: MenuUiEvent) {
        // The event is reported before hideSheetThen is called, so it goes out before any hiding
        // work starts.
        uiEventHandler.onUiEvent(event)
        // onDismiss is handed over as the follow-up rather than called here, so the caller's
        // dismissal runs when hideSheetThen invokes it.
        hideSheetThen(sheetState, coroutineScope) { onDismiss() }
    }

    // weight(1f) gives the title all the width the close button does not take, which pushes the
    // button to the end of the row.
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        SectionTitle(
            text = stringResource(R.string.g2g_discovery_profile_settings_section_title),
            modifier = Modifier
                .withTestTag(TEST_TAG_PROFILE_SETTINGS_SHEET_TITLE)
                .weight(1f)
        )
        // Closing hides and dismisses without sending any MenuUiEvent, unlike the action buttons.
        HawkinsIconButton(
            type = HawkinsButtonType.Secondary,
            onClick = { hideSheetThen(sheetState, coroutineScope) { onDismiss() } },
            icon = HawkinsIcon.Close,
            iconDescription = stringResource(R.string.accessibility_close_button_description),
            modifier = Modifier
                .padding(16.dp)
                .withTestTag(TEST_TAG_PROFILE_SETTINGS_SHEET_CLOSE_BUTTON),
            size = HawkinsButtonSize.Small
        )
    }
    // The online visibility, switch profile, account and sign out buttons are all left out when
    // isGuest is true.
    if (!isGuest) {
        ButtonFullForSheet(
            label = stringResource(R.string.g2g_discovery_online_visibility),
            icon = HawkinsIcon.OnlineVisibility,
            modifier = Modifier.withTestTag(
                TEST_TAG_PROFILE_SETTINGS_SHEET_ONLINE_VISIBILITY_BUTTON
            ),
            onClick = { onClick(MenuUiEvent.OpenOnlineVisibility) }
        )
    }
    // Shown to guests too; the label arrives ready-made from the caller.
    ButtonFullForSheet(
        label = gameHandleLabel,
        icon = HawkinsIcon.GameHandle,
        modifier = Modifier.withTestTag(
            TEST_TAG_PROFILE_SETTINGS_SHEET_GAME_HANDLE_BUTTON
        ),
        onClick = { onClick(MenuUiEvent.OpenGameHandle) }
    )
    if (!isGuest) {
        ButtonFullForSheet(
            label = stringResource(R.string.g2g_discovery_switch_profile),
            icon = HawkinsIcon.ProfilesIcon,
            modifier = Modifier.withTestTag(
                TEST_TAG_PROFILE_SETTINGS_SHEET_SWITCH_PROFILE_BUTTON
            ),
            onClick = { onClick(MenuUiEvent.OpenProfileSelector) }
        )
    }
    ButtonFullForSheet(
        label = stringResource(R.string.g2g_discovery_blocked_players),
        icon = HawkinsIcon.BlockedPlayers,
        modifier = Modifier.withTestTag(
            TEST_TAG_PROFILE_SETTINGS_SHEET_BLOCKED_PLAYERS_BUTTON
        ),
        onClick = { onClick(MenuUiEvent.OpenBlockedPlayers) }
    )
    // A 30 dp gap separates the profile section from the support section.
    Spacer(modifier = Modifier.size(30.dp))
    SectionTitle(
        text = stringResource(R.string.g2g_discovery_support_section_title),
        modifier = Modifier.withTestTag(TEST_TAG_PROFILE_SETTINGS_SHEET_SUPPORT_TITLE)
    )
    if (!isGuest) {
        ButtonFullForSheet(
            label = stringResource(R.string.g2g_discovery_account),
            icon = HawkinsIcon.Account,
            modifier = Modifier.withTestTag(
                TEST_TAG_PROFILE_SETTINGS_SHEET_ACCOUNT_BUTTON
            ),
            onClick = { onClick(MenuUiEvent.OpenAccountSettings) }
        )
    }
    ButtonFullForSheet(
        label = stringResource(R.string.g2g_discovery_game_community_guidelines),
        icon = HawkinsIcon.CommunityGuidelines,
        modifier = Modifier.withTestTag(
            TEST_TAG_PROFILE_SETTINGS_SHEET_COMMUNITY_GUIDELINES_BUTTON
        ),
        onClick = { onClick(MenuUiEvent.OpenCommunityGuidelines) }
    )
    ButtonFullForSheet(
        label = stringResource(R.string.g2g_discovery_help),
        icon = HawkinsIcon.NetflixSymbolClose,
        modifier = Modifier.withTestTag(
            TEST_TAG_PROFILE_SETTINGS_SHEET_HELP_BUTTON
        ),
        onClick = { onClick(MenuUiEvent.OpenHelp) }
    )
    // Sign out is the last button and appears for signed-in users only.
    if (!isGuest) {
        ButtonFullForSheet(
            label = stringResource(R.string.g2g_discovery_sign_out),
            icon = HawkinsIcon.SignOut,
            modifier = Modifier.withTestTag(
                TEST_TAG_PROFILE_SETTINGS_SHEET_SIGN_OUT_BUTTON
            ),
            onClick = { onClick(MenuUiEvent.SignOut) }
        )
    }
}

/**
 * Renders a section title marked with heading() semantics so screen readers can jump between the
 * profile and support titles. Padding is applied last, inside the caller's modifier, so the
 * caller's weight and test tag cover the padded text.
 */
@Composable
private fun SectionTitle(text: String, modifier: Modifier = Modifier) {
    HawkinsText(
        text = text,
        color = colorOf(Token.Color.TitleText),
        modifier = modifier
            .semantics { heading() }
            .padding(16.dp),
        style = Token.Typography.Title
    )
}
