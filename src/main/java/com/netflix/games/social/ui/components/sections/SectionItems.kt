/*
 * Adds one section's content to a lazy list. It emits an optional header item when headerRes is
 * set, then one item per entry of data.items when the section is expanded or forceExpand is true.
 * Each entry is dispatched on its SectionItem subtype to a matching composable, wrapped in Row
 * using the shared padding flag. Each entry also gets a modifier that animates placement and
 * passes the list state and key to impression. Per-entry diffs are looked up in the diffs map by
 * the entry's id, and the function holds no state of its own.
 */
package com.netflix.games.social.ui.components.sections

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.netflix.cl.model.AppView
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.LoadState as UiDiff
import com.netflix.games.social.ui.components.sections.cards.EntryCard
import com.netflix.games.social.ui.components.sections.items.Diff
import com.netflix.games.social.ui.components.sections.rows.PlayerRow
import com.netflix.games.social.ui.components.sections.rows.Row
import com.netflix.games.social.ui.components.sections.rows.TextRow
import com.netflix.games.social.ui.models.ItemSelection
import com.netflix.games.social.ui.models.SectionItem
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.mediaclient.ui.common.compose.impression
import kotlinx.collections.immutable.ImmutableMap

/**
 * The opt-in is needed because animateItemPlacement is an experimental Compose foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Suppress("LongParameterList")
internal fun LazyListScope.SectionItems(
    data: SectionData,
    diffs: Map<String, ImmutableMap<SocialAction, UiDiff<Unit>>>,
    uiHandler: UiEventHandler,
    clHandler: ClEventHandler,
    view: AppView,
    lazyListState: LazyListState,
    onItemClick: (ItemSelection, Int) -> Unit,
    showHorizontalPadding: Boolean,
    onSectionHeaderClicked: ((SectionTitle) -> Unit)?,
    modifier: Modifier,
    forceExpand: Boolean,
) {
    // When headerRes is null, no header item is emitted at all, but entries can still be listed
    // below.
    data.headerRes?.let { headerRes ->
        val responsibleName = data.title
        // Lazy list keys must be unique across the whole list, so two sections with the same title
        // would clash here.
        item(key = "header: $responsibleName", contentType = "header row") {
            // An expanded section has no header click action
            val onClick: (() -> Unit)? =
                if (!data.isExpanded) {
                    {
                        // If onSectionHeaderClicked is null, the header still gets a click lambda,
                        // but it does nothing.
                        onSectionHeaderClicked?.invoke(data.title)
                    }
                } else {
                    null
                }
            Row(applyPadding = showHorizontalPadding) {
                // The divider follows forceExpand, not isExpanded, so a collapsed section that is
                // forced open shows a divider.
                Header(
                    title = stringResource(headerRes),
                    modifier = modifier.animateItemPlacement(),
                    onClick = onClick,
                    showDivider = forceExpand,
                )
            }
        }
    }
    // forceExpand overrides the collapsed state: with isExpanded false and forceExpand true,
    // entries are listed and the header keeps its click action, because onClick depends only on
    // isExpanded.
    if (forceExpand || data.isExpanded) {
        // index counts positions within data.items only, not within the whole list. Because
        // contentType includes the section title, rows from different sections never share a
        // content type.
        itemsIndexed(
            items = data.items,
            key = { _, entity -> entity.key },
            contentType = { _, _ -> "player row ${data.title}" },
        ) { index, entity ->
            when (entity) {
                is SectionItem.PlayerItem -> {
                    // All four branches follow the same pattern and differ only in which model
                    // they pass to onItemClick and which composable they render.
                    Row(applyPadding = showHorizontalPadding) {
                        val newModifier =
                            modifier.animateItemPlacement()
                                .impression(
                                    entity.key,
                                    lazyListState,
                                ) {
                                    // The lambda given to impression reports the player model with
                                    // its index in this section.
                                    onItemClick(entity.player, index)
                                }
                        // diffs[entity.player.id] is null when the map has no entry for this
                        // player.
                        PlayerRow(
                            modifier = newModifier,
                            playerData = entity.player,
                            diffs = diffs[entity.player.id],
                            uiEventHandler = uiHandler,
                            clEventHandler = clHandler,
                            appView = view,
                        )
                    }
                }
                is SectionItem.TextItem -> {
                    Row(applyPadding = showHorizontalPadding) {
                        val newModifier =
                            modifier.animateItemPlacement()
                                .impression(
                                    entity.key,
                                    lazyListState,
                                ) {
                                    onItemClick(entity.text, index)
                                }
                        // Text rows get no diffs and take only the UI handler.
                        TextRow(
                            text = entity.text,
                            modifier = newModifier,
                            clickHandler = uiHandler,
                        )
                    }
                }
                is SectionItem.DiffItem -> {
                    Row(applyPadding = showHorizontalPadding) {
                        val newModifier =
                            modifier.animateItemPlacement()
                                .impression(
                                    item = entity.key,
                                    listState = lazyListState,
                                ) {
                                    onItemClick(entity.diff, index)
                                }
                        // The diff map lookup uses the diff item's own id, in the same way that
                        // players and entries use theirs.
                        Diff(
                            item = entity.diff,
                            diff = diffs[entity.diff.id],
                            uiEventHandler = uiHandler,
                            clEventDispatcher = clHandler,
                            appView = view,
                            outerModifier = newModifier,
                        )
                    }
                }
                is SectionItem.EntryItem -> {
                    Row(applyPadding = showHorizontalPadding) {
                        val newModifier =
                            modifier.animateItemPlacement()
                                .impression(
                                    item = entity.key,
                                    listState = lazyListState,
                                ) {
                                    onItemClick(entity.entry, index)
                                }
                        // EntryCard receives the diffs keyed by the entry's id, which are null
                        // when none exist.
                        EntryCard(
                            modifier = newModifier,
                            data = entity.entry,
                            diffs = diffs[entity.entry.id],
                            uiEventHandler = uiHandler,
                            clEventHandler = clHandler,
                            appView = view,
                        )
                    }
                }
            }
        }
    }
}
