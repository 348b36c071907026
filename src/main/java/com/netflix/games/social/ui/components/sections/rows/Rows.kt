package com.netflix.games.social.ui.components.sections.rows

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.netflix.cl.model.AppView
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.LoadState
import com.netflix.games.social.ui.components.friends.FriendRowContent
import com.netflix.games.social.ui.components.friends.MetricRow
import com.netflix.games.social.ui.models.SectionItem
import com.netflix.games.social.ui.models.SocialProfile
import com.netflix.games.social.ui.sociallist.events.SocialListUiEvent
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import kotlinx.collections.immutable.ImmutableMap

/** A section row's frame: the list's side margins when [applyPadding]. */
@Composable
fun Row(applyPadding: Boolean, content: @Composable () -> Unit) =
    Box(if (applyPadding) Modifier.padding(horizontal = 16.dp) else Modifier) { content() }

/**
 * A player's row; a tap asks [uiEventHandler] for the player's profile sheet. The actions' states ([diffs]) and the
 * client-log handler are for the row's own actions, which it has none of.
 */
@Composable
fun PlayerRow(
    modifier: Modifier,
    playerData: SocialProfile,
    diffs: ImmutableMap<SocialAction, LoadState<Unit>>?,
    uiEventHandler: UiEventHandler,
    clEventHandler: ClEventHandler,
    appView: AppView,
) = FriendRowContent(modifier.clickable { uiEventHandler.onUiEvent(SocialListUiEvent.LoadPlayerDetail(playerData.id)) }, playerData)

/** A line of text; it offers no action, so [clickHandler] gets nothing from it. */
@Composable
fun TextRow(text: SectionItem.Text, modifier: Modifier, clickHandler: UiEventHandler) = MetricRow(text.value, modifier)
