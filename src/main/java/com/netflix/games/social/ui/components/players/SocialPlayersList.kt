/*
 * Renders a scrollable list of player sections. Each section that has players gets a spacer and a
 * collapsible block, under an optional add-friends item at the top. When sections exist but all
 * are empty, the empty content is shown instead of the list. The list composable creates the
 * expand state and hands it to a LazyListScope builder. Each click on a player is reported as a
 * click event carrying its position across all sections with players, not just within its own
 * section.
 */
package com.netflix.games.social.ui.components.players

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateMap
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.netflix.cl.model.AppView
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.LoadState as ActionState
import com.netflix.games.social.ui.cl.events.SocialPlayersClEvents
import com.netflix.games.social.ui.components.players.addfriends.AddFriendsContainer
import com.netflix.games.social.ui.models.ItemSelection as PlayerModel
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.UiEventHandler

import kotlinx.collections.immutable.ImmutableMap

@Composable
fun SocialPlayersList(
    sections: List<SocialPlayersSection>,
    actionStates: Map<String, ImmutableMap<SocialAction, ActionState<Unit>>>,
    onEvent: UiEventHandler,
    onClEvent: ClEventHandler,
    view: AppView,
    isCompact: Boolean,
    modifier: Modifier = Modifier,
    emptyContent: (@Composable (Modifier) -> Unit)? = null,
    listState: LazyListState = rememberLazyListState(),
    paddingTop: Dp = 0.dp,
    paddingBottom: Dp = 0.dp,
    addFriendsContent: (@Composable () -> Unit)? = null
) {
    // Sections exist but none has items: show the empty content instead of the list
    if (sections.isNotEmpty() && sections.all { it.items.isEmpty() } && emptyContent != null) {
        emptyContent(Modifier)
        return
    }

    // Remembered once with no keys, so section types that appear in later recompositions have no
    // entry; every read falls back to true. The stored value is passed on as the section's
    // expanded flag, so all sections start expanded.
    val hiddenState = remember {
        sections.map { it.sectionType() to true }.toMutableStateMap()
    }

    LazyColumn(
        modifier = modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(top = paddingTop, bottom = paddingBottom),
    ) {
        socialPlayersItems(addFriendsContent, sections, isCompact, hiddenState, actionStates, onEvent, onClEvent, view, listState)
    }
}

private fun LazyListScope.socialPlayersItems(
    addFriendsContent: (@Composable () -> Unit)?,
    sections: List<SocialPlayersSection>,
    isCompact: Boolean,
    hiddenState: SnapshotStateMap<SocialSectionType, Boolean>,
    actionStates: Map<String, ImmutableMap<SocialAction, ActionState<Unit>>>,
    onEvent: UiEventHandler,
    onClEvent: ClEventHandler,
    view: AppView,
    listState: LazyListState
) {
    // The add-friends item comes before any section and has its own fixed key.
    if (addFriendsContent != null) {
        item(key = "SocialPlayersList - Add friends", contentType = "Add friends type") {
            AddFriendsContainer(isCompact) { addFriendsContent() }
        }
    }

    // Empty sections are dropped here, so the indexes used below count only sections that have
    // players.
    val sectionsWithItem = sections.filter { it.items.isNotEmpty() }

    // Number of items in all sections before each section, keyed by section index
    val metricIndexes: MutableMap<Int, Int> = mutableMapOf()
    // Running offset. For section sizes 3, 2 and 4 the stored offsets are 0, 3 and 5.
    var itemsBefore = 0
    sectionsWithItem.forEachIndexed { index, section ->
        metricIndexes[index] = itemsBefore
        itemsBefore += section.items.size
    }

    // Turns a position inside one section into a position across all sections. With the sizes
    // above, position 1 in the third section gives a display index of 5 + 1 = 6.
    fun reportMetricClick(
        sectionIndex: Int,
        section: SocialPlayersSection,
        player: PlayerModel,
        metricIndex: Int,
    ) {
        // The indexes come from the same filtered list as the loop below, so the lookup matches
        // that loop's indexes.
        val previousSectionsIndex = metricIndexes[sectionIndex] ?: 0
        onClEvent.onClEvent(
            SocialPlayersClEvents.PlayerClicked(
                model = player,
                appView = view,
                sectionKey = section.sectionType(),
                displayIndex = metricIndex + previousSectionsIndex
            )
        )
    }

    fun toggleSection(section: SocialPlayersSection) {
        // A missing entry counts as expanded (true), so the first toggle of an unseen section
        // writes false and collapses it.
        hiddenState[section.sectionType()] = !(hiddenState[section.sectionType()] ?: true)
    }

    // The spacer key includes the section type, which keeps each spacer tied to its section when
    // the list changes.
    sectionsWithItem.forEachIndexed { index, section ->
        item(key = "SocialPlayersList - Section spacer: ${section.sectionType()}", contentType = "Spacer") {
            // The first visible section gets no gap, so the list starts right below the
            // add-friends item or the top padding.
            Spacer(Modifier.size(if (index == 0) 0.dp else 20.dp))
        }

        // The header click ignores the type it receives and toggles the section captured here, so
        // the state change applies to this section's own key.
        socialPlayersSection(
            section = section,
            actionStates = actionStates,
            onEvent = onEvent,
            onClEvent = onClEvent,
            view = view,
            listState = listState,
            onPlayerClick = { player: PlayerModel, position: Int -> reportMetricClick(index, section, player, position) },
            isCompact = isCompact,
            onHeaderClick = { _: SocialSectionType -> toggleSection(section) },
            modifier = Modifier,
            expanded = hiddenState[section.sectionType()] ?: true,
        )
    }
}
