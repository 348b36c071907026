/*
 * Shows a player's friend row inside a Box and overlays a progress spinner at the row's end while
 * any of that player's actions is loading.
 */
package com.netflix.games.social.ui.components.sections.items

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.netflix.cl.model.AppView
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.LoadState
import com.netflix.games.social.ui.components.friends.FriendRowContent
import com.netflix.hawkins.consumer.component.progress.CircularProgress
import com.netflix.games.social.ui.models.SocialProfile
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import kotlinx.collections.immutable.ImmutableMap

/** A player's row with the state of the actions on them: a spinner over it while one of them runs. */
@Composable
fun Diff(
    item: SocialProfile,
    diff: ImmutableMap<SocialAction, LoadState<Unit>>?,
    uiEventHandler: UiEventHandler,
    clEventDispatcher: ClEventHandler,
    appView: AppView,
    outerModifier: Modifier,
) = Box(outerModifier) {
    // The row is composed first, so the spinner composed after it in the same Box draws on top.
    FriendRowContent(Modifier, item)
    // A null map, or one with no Loading value, shows no spinner. For example, {BLOCK: Loading,
    // REPORT: Success} shows one.
    if (diff?.values?.any { it == LoadState.Loading } == true) CircularProgress(Modifier.align(Alignment.CenterEnd))
}
