package com.netflix.games.social.ui.components.sheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.LoadState
import com.netflix.games.social.ui.models.SocialProfile
import kotlinx.collections.immutable.ImmutableMap

/** The player's id and relationship as the player sheets read them (their PlayerProfile). */
internal val SocialProfile.profileId: String get() = id
internal val SocialProfile.profileType get() = relationship

/** A player sheet's state: it cannot be swiped away while one of the player's actions is under way. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberPlayerSheetState(actionStates: State<ImmutableMap<SocialAction, LoadState<Unit>>?>): SheetState =
    rememberModalBottomSheetState(skipPartiallyExpanded = true) { actionStates.value?.values?.none { it is LoadState.Loading } ?: true }

/** The bottom sheet that a player's sheets show in; [onDismiss] once the player lets it go. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlayerBottomSheet(
    actionStates: ImmutableMap<SocialAction, LoadState<Unit>>?,
    onDismiss: () -> Unit,
    modifier: Modifier,
    sheetState: SheetState,
    content: @Composable () -> Unit,
) {
    ModalBottomSheet(onDismissRequest = onDismiss, modifier = modifier, sheetState = sheetState) { content() }
}
