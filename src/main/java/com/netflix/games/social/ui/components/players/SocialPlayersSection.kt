package com.netflix.games.social.ui.components.players

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Modifier
import com.netflix.cl.model.AppView
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.LoadState
import com.netflix.games.social.ui.components.friends.PlayerListItemType
import com.netflix.games.social.ui.components.sections.SectionData
import com.netflix.games.social.ui.components.sections.SectionItems
import com.netflix.games.social.ui.models.ItemSelection
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import kotlinx.collections.immutable.ImmutableMap

/** A section of the players list: its rows and its kind. */
typealias SocialPlayersSection = SectionData

/** The kind of a players list's section. */
typealias SocialSectionType = PlayerListItemType

/** A section's header and rows in the players list, with the list's side margins unless [isCompact]; [expanded] shows the rows. */
internal fun LazyListScope.socialPlayersSection(
    section: SocialPlayersSection,
    actionStates: Map<String, ImmutableMap<SocialAction, LoadState<Unit>>>,
    onEvent: UiEventHandler,
    onClEvent: ClEventHandler,
    view: AppView,
    listState: LazyListState,
    onPlayerClick: (ItemSelection, Int) -> Unit,
    isCompact: Boolean,
    onHeaderClick: (SocialSectionType) -> Unit,
    modifier: Modifier,
    expanded: Boolean,
) = SectionItems(section, actionStates, onEvent, onClEvent, view, listState, onPlayerClick, !isCompact, onHeaderClick, modifier, expanded)
