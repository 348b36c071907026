/*
 * Shows a loaded player profile in a bottom sheet and routes every way of closing it. The sheet
 * renders nothing while the load is idle; otherwise it looks up the per-action load states for the
 * loaded profile and shares them, with one sheet state, between PlayerBottomSheet and
 * ProfileSheetContent. The sheet's own dismiss callback goes through onProfileSheetDismissed,
 * which may log an event before sending a dismiss event. Dismissals started by the content are
 * passed to hideSheetThen with the sheet state and coroutine scope.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.netflix.games.social.ui.components.sheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import com.netflix.cl.model.AppView
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.metrics.SocialMappings.relationshipToAppView as toAppView
import com.netflix.games.social.ui.LoadState
import com.netflix.games.social.ui.components.sheet.content.ProfileSheetContent
import com.netflix.games.social.ui.events.sheet.PlayerSheetEvent
import com.netflix.games.social.ui.events.sheet.SheetClEvent
import com.netflix.games.social.ui.models.SocialProfile as PlayerProfile
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.coroutines.CoroutineScope

@Composable
fun PlayerProfileSheet(
    profileState: LoadState<PlayerProfile>,
    uiEventHandler: UiEventHandler,
    clEventHandler: ClEventHandler,
    appView: AppView,
    socialActionStates: ImmutableMap<String, ImmutableMap<SocialAction, LoadState<Unit>>>,
    coroutineScope: CoroutineScope,
    modifier: Modifier = Modifier
) {
    // Nothing is shown while the profile state is idle.
    if (profileState is LoadState.Idle) return
    // Any state other than Success gives a null profile. No action states are looked up and no
    // dismissal event is logged, though the content still receives the full profileState.
    val profile = if (profileState is LoadState.Success) profileState.data else null
    // One State object is kept across recompositions while its value is refreshed, so the sheet
    // state built from it reads the latest entry. A profile id missing from the map yields null.
    val actionStates = rememberUpdatedState(profile?.profileId?.let { socialActionStates[it] })
    val sheetState = rememberPlayerSheetState(actionStates)
    PlayerBottomSheet(
        actionStates.value,
        { onProfileSheetDismissed(profile, uiEventHandler, clEventHandler, appView) },
        modifier,
        sheetState
    ) {
        ProfileSheetContent(
            profileState,
            uiEventHandler,
            clEventHandler,
            appView,
            actionStates.value,
            Modifier,
            { hideSheet, event ->
                // The sheet is hidden first, then the event is forwarded.
                hideSheetThen(sheetState, coroutineScope) {
                    // The hideSheet flag comes from the content here, whereas the sheet's own
                    // dismiss callback always sends true.
                    uiEventHandler.onUiEvent(PlayerSheetEvent.DismissProfileSheet(hideSheet, event))
                }
            }
        )
    }
}

private fun onProfileSheetDismissed(
    profile: PlayerProfile?,
    uiEventHandler: UiEventHandler,
    clEventHandler: ClEventHandler,
    appView: AppView
) {
    if (profile != null) {
        // The last view is mapped from the profile's type, while appView is passed through
        // unchanged.
        clEventHandler.onClEvent(SheetClEvent.Dismissed(profile, appView, toAppView(profile.profileType)))
    }
    // Sent even when the profile is null, so a failed or loading profile can still be dismissed.
    uiEventHandler.onUiEvent(PlayerSheetEvent.DismissProfileSheet(true))
}
