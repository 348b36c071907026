/*
 * Builds the contents of the profile sheet and the report sheet from a loaded social profile.
 * sheetActions picks the buttons from the relationship, label maps each action to its string
 * resource, and event maps it to the social-list event a tap sends. Every tap on either sheet
 * calls onDismiss with true and the chosen event, so the screen hides the sheet and then handles
 * that event. Both sheets read actionStates to disable a button while its action loads, and both
 * compose nothing until their profile state is Success.
 */
package com.netflix.games.social.ui.components.sheet.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.netflix.cl.model.AppView
import com.netflix.games.social.Reporting
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.ui.LoadState
import com.netflix.games.social.ui.components.player.PlayerRow
import com.netflix.games.social.ui.models.PlayerReport
import com.netflix.games.social.ui.models.SocialProfile
import com.netflix.games.social.ui.models.toPlayerRow
import com.netflix.games.social.ui.sociallist.events.SocialListUiEvent
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.UiEvent
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.nfgsdk.R
import kotlinx.collections.immutable.ImmutableMap

/** The actions a player sheet offers on a player, by how the signed-in player relates to them. */
internal fun sheetActions(relationship: SocialRelationship): List<SocialAction> = when (relationship) {
    // REPORT comes last for every relationship, and every relationship except BLOCKED offers
    // BLOCK.
    SocialRelationship.CONNECTED -> listOf(SocialAction.REMOVE_FRIEND, SocialAction.BLOCK, SocialAction.REPORT)
    // An incoming invite and a mutual invite are handled alike: the player can accept it or
    // decline it.
    SocialRelationship.INCOMING_INVITE, SocialRelationship.MUTUAL_INVITE ->
        listOf(SocialAction.ACCEPT_INVITE, SocialAction.DECLINE_INVITE, SocialAction.BLOCK, SocialAction.REPORT)
    // INVITE_SENT only marks the pending invite. ProfileSheetContent always shows it disabled, and
    // its event is null.
    SocialRelationship.OUTGOING_INVITE -> listOf(SocialAction.INVITE_SENT, SocialAction.BLOCK, SocialAction.REPORT)
    // A blocked player can only be unblocked or reported.
    SocialRelationship.BLOCKED -> listOf(SocialAction.UNBLOCK, SocialAction.REPORT)
    // With no tie, or only a suggestion, the player can be invited.
    SocialRelationship.NONE, SocialRelationship.SUGGESTED -> listOf(SocialAction.INVITE, SocialAction.BLOCK, SocialAction.REPORT)
}

/**
 * This when and the one in event list every SocialAction with no else branch. A new action
 * therefore has to be added to both before the file compiles.
 */
private fun SocialAction.label() = when (this) {
    SocialAction.BLOCK -> R.string.social_player_sheet_block
    SocialAction.UNBLOCK -> R.string.social_player_sheet_unblock
    SocialAction.INVITE -> R.string.social_player_sheet_invite
    SocialAction.INVITE_SENT -> R.string.social_player_sheet_invite_sent
    SocialAction.ACCEPT_INVITE -> R.string.social_player_sheet_accept
    SocialAction.DECLINE_INVITE -> R.string.social_player_sheet_decline
    SocialAction.REPORT -> R.string.social_player_sheet_report
    SocialAction.REMOVE_FRIEND -> R.string.social_player_sheet_remove_friend
}

/** What the social list does for [this] action on [playerId]: a report first asks for its reason in the report sheet. */
private fun SocialAction.event(playerId: String, appView: AppView): UiEvent? = when (this) {
    // Each action except INVITE_SENT maps to one event keyed by the player's id. Only REPORT uses
    // appView; its event opens the report sheet for that view.
    SocialAction.BLOCK -> SocialListUiEvent.BlockPlayer(playerId)
    SocialAction.UNBLOCK -> SocialListUiEvent.UnblockPlayer(playerId)
    SocialAction.INVITE -> SocialListUiEvent.SendFriendInvite(playerId)
    // With a null event, the tap would only hide the sheet.
    SocialAction.INVITE_SENT -> null
    SocialAction.ACCEPT_INVITE -> SocialListUiEvent.AcceptInvite(playerId)
    SocialAction.DECLINE_INVITE -> SocialListUiEvent.DeclineInvite(playerId)
    SocialAction.REPORT -> SocialListUiEvent.ShowReportConfirmation(playerId, appView)
    SocialAction.REMOVE_FRIEND -> SocialListUiEvent.RemoveFriend(playerId)
}

@Composable
private fun PlayerHeader(profile: SocialProfile) = PlayerRow(player = profile.toPlayerRow())

/**
 * A player's profile sheet: the player, and a button for each action on them. A tap hides the sheet and hands on the
 * action's event to the social list; an action under way disables its button. Nothing shows until the player is loaded.
 */
@Composable
fun ProfileSheetContent(
    profileState: LoadState<SocialProfile>,
    uiEventHandler: UiEventHandler,
    clEventHandler: ClEventHandler,
    appView: AppView,
    actionStates: ImmutableMap<SocialAction, LoadState<Unit>>?,
    modifier: Modifier,
    onDismiss: (Boolean, UiEvent?) -> Unit,
) {
    // Any state other than Success returns before anything is composed, so the sheet stays empty
    // until the profile arrives.
    val profile = (profileState as? LoadState.Success)?.data ?: return
    Column(modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        PlayerHeader(profile)
        // Buttons follow sheetActions' order; for example, a CONNECTED player gets REMOVE_FRIEND,
        // BLOCK, REPORT. A button is disabled when it is INVITE_SENT or when its own entry in
        // actionStates is Loading. A load of another action leaves it enabled.
        sheetActions(profile.relationship).forEach { action ->
            HawkinsButton(
                text = stringResource(action.label()),
                onClick = { onDismiss(true, action.event(profile.id, appView)) },
                type = HawkinsButtonType.Secondary,
                modifier = Modifier.fillMaxWidth(),
                enabled = action != SocialAction.INVITE_SENT && actionStates?.get(action) !is LoadState.Loading,
            )
        }
    }
}

/**
 * A report sheet: the player and the reasons to report them ([initialReason] chosen first); Report hides the sheet
 * and hands on the report ([SocialListUiEvent.ReportPlayer]) once a reason is chosen.
 */
@Composable
fun ReportSheetContent(
    reportState: Pair<AppView, LoadState<SocialProfile>>,
    actionStates: ImmutableMap<SocialAction, LoadState<Unit>>?,
    uiEventHandler: UiEventHandler,
    clEventHandler: ClEventHandler,
    modifier: Modifier,
    onDismiss: (Boolean, UiEvent?) -> Unit,
    initialReason: Reporting.Reason?,
) {
    // Returns early unless the profile, the second half of reportState, is loaded.
    val profile = (reportState.second as? LoadState.Success)?.data ?: return
    // remember has no key, so initialReason seeds the choice only on first composition. A later
    // change to that argument is not picked up.
    var reason by remember { mutableStateOf(initialReason) }
    Column(modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        PlayerHeader(profile)
        // There is one radio row per Reporting.Reason entry, in declaration order. Tapping either
        // the whole row or its radio button selects that reason.
        Reporting.Reason.entries.forEach { option ->
            Row(Modifier.fillMaxWidth().selectable(reason == option) { reason = option }, verticalAlignment = Alignment.CenterVertically) {
                RadioButton(selected = reason == option, onClick = { reason = option })
                // The label is the enum name in lower case with underscores turned into spaces;
                // for example, a name A_B reads "a b".
                Text(option.name.lowercase().replace('_', ' '))
            }
        }
        // The button is enabled only once a reason is chosen and no REPORT action is loading, so a
        // null initialReason starts it disabled.
        HawkinsButton(
            text = stringResource(R.string.social_player_sheet_report),
            onClick = { onDismiss(true, SocialListUiEvent.ReportPlayer(PlayerReport(profile.id))) },
            type = HawkinsButtonType.Primary,
            modifier = Modifier.fillMaxWidth(),
            enabled = reason != null && actionStates?.get(SocialAction.REPORT) !is LoadState.Loading,
        )
    }
}
