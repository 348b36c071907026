/*
 * Shows the report-player flow in a bottom sheet for a profile whose load state arrives paired
 * with the view it was opened from. Rendering is skipped while the load is idle. Otherwise the
 * profile's per-action load states are looked up and shared, with one sheet state, between
 * PlayerBottomSheet and ReportSheetContent. The sheet's dismiss callback runs
 * onReportSheetDismissed. Dismissals raised by the content go through hideSheetThen, and the
 * report dismiss event is forwarded inside its block.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.netflix.games.social.ui.components.sheet

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import com.netflix.cl.model.AppView
import com.netflix.games.social.Reporting
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.LoadState
import com.netflix.games.social.ui.components.sheet.content.ReportSheetContent
import com.netflix.games.social.ui.events.sheet.PlayerSheetEvent
import com.netflix.games.social.ui.events.sheet.SheetClEvent
import com.netflix.games.social.ui.models.SocialProfile as PlayerProfile
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.coroutines.CoroutineScope

@Composable
fun ReportPlayerSheet(
    reportState: Pair<AppView, LoadState<PlayerProfile>>,
    uiEventHandler: UiEventHandler,
    clEventHandler: ClEventHandler,
    socialActionStates: ImmutableMap<String, ImmutableMap<SocialAction, LoadState<Unit>>>,
    coroutineScope: CoroutineScope,
    modifier: Modifier = Modifier,
    initialReason: Reporting.Reason? = null
) {
    // sourceView is used only for dismissal logging, while the content receives the whole
    // reportState pair.
    val (sourceView, profileState) = reportState

    // Nothing is shown while the profile state is idle.
    if (profileState is LoadState.Idle) return
    val profile = if (profileState is LoadState.Success) profileState.data else null
    // Non-Success states leave profile null, so actionStates holds null and no dismissal event is
    // logged. A missing profile id key also gives null.
    val actionStates = rememberUpdatedState(profile?.profileId?.let { socialActionStates[it] })
    val sheetState = rememberPlayerSheetState(actionStates)

    PlayerBottomSheet(
        actionStates.value,
        { onReportSheetDismissed(profile, uiEventHandler, clEventHandler, sourceView) },
        modifier,
        sheetState
    ) {
        // Unlike the profile sheet, the content gets status-bar and navigation-bar padding.
        // initialReason is forwarded as given and may be null.
        ReportSheetContent(
            reportState,
            actionStates.value,
            uiEventHandler,
            clEventHandler,
            Modifier.statusBarsPadding().navigationBarsPadding(),
            { hideSheet, event ->
                // The sheet is hidden first, then the event is forwarded.
                hideSheetThen(sheetState, coroutineScope) {
                    // The hideSheet flag is passed through from the content, while the sheet's own
                    // dismiss callback always sends true.
                    uiEventHandler.onUiEvent(PlayerSheetEvent.DismissReportSheet(hideSheet, event))
                }
            },
            initialReason
        )
    }
}

private fun onReportSheetDismissed(
    profile: PlayerProfile?,
    uiEventHandler: UiEventHandler,
    clEventHandler: ClEventHandler,
    sourceView: AppView
) {
    if (profile != null) {
        // The target view is always AppView.reportPlayer, whatever the profile type. The origin is
        // the sourceView taken from the pair.
        clEventHandler.onClEvent(SheetClEvent.Dismissed(profile, sourceView, AppView.reportPlayer))
    }
    // Sent whether or not a profile loaded, so the report sheet can be closed from loading or
    // error states.
    uiEventHandler.onUiEvent(PlayerSheetEvent.DismissReportSheet(true))
}
