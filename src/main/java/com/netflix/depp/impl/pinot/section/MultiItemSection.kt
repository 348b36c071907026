/*
 * Renders a multi-item section as a horizontally scrolling row inside SectionContainer. Each
 * entity is drawn through the passed renderer, and an impression UI event is sent for each tile
 * when its impression tracker fires. One LazyListState is remembered and shared by the impression
 * tracker, the LazyRow and TrackListScroll, so all three see the same scroll position. A trailing
 * tile can follow the last entity.
 */
package com.netflix.depp.impl.pinot.section

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.netflix.depp.api.ElementContext
import com.netflix.depp.api.ElementRenderer
import com.netflix.depp.api.UiEvent
import com.netflix.depp.impl.Renderers
import com.netflix.depp.impl.impression.rememberImpressionTracker
import com.netflix.depp.impl.impression.trackImpression
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.depp.impl.pinot.section.common.SectionContainer
import com.netflix.depp.impl.scroll.TrackListScroll

import kotlinx.coroutines.launch

@Composable
fun MultiItemSection(
    metricsFactory: ElementRenderer,
    dataProvider: ElementContext,
    sectionData: ServerElementSectionData.MultiItemSectionData,
) {
    val sectionHandle = sectionData.setHandle()
    val scope = rememberCoroutineScope()
    val rowState = rememberLazyListState()
    val trackerProvider = rememberImpressionTracker(rowState)

    SectionContainer(
        metricsFactory,
        dataProvider,
        sectionData,
    ) {
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 4.dp),
            state = rowState,
            contentPadding = PaddingValues(start = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            val entities = sectionData.getEntities()
            items(
                count = entities.size,
                key = { index -> "${entities[index].getEntity().getId()}_$index" },
                contentType = { index -> entities[index].getEntity().getId() },
            ) { index ->
                val entity = entities[index]
                metricsFactory.Render(
                    dataProvider,
                    entity,
                    Modifier.trackImpression(
                        "${entity.getEntity().getId()}_$index",
                        trackerProvider,
                    ) {
                        // The event is sent from the composition-bound scope, so the impression
                        // callback returns without waiting. The job is cancelled when this section
                        // leaves composition.
                        scope.launch {
                            dataProvider.getOnUiEvent().invoke(
                                UiEvent(
                                    entity,
                                    UiEvent.Type.Impression,
                                ),
                            )
                        }
                    },
                )
            }

            // Trailing tile after the last entity, shown only when the handle reports a value
            val metricsHandle = sectionHandle.getMetricsHandle()
            // The emptiness check keeps last() below from throwing, so a present handle value with
            // no entities adds no trailing tile.
            if (isPresent(metricsHandle?.getValue()) &&
                sectionData.getEntities().isNotEmpty()
            ) {
                val lastEntity = sectionData.getEntities().last()
                item {
                    Renderers.getTrailingRenderer().Render(
                        lastEntity,
                        Modifier,
                    )
                    // This 16dp spacer ends the row after the trailing tile, on top of the 6dp gap
                    // between items.
                    Spacer(modifier = Modifier.size(16.dp))
                }
            }
        }
    }

    // This gets the same rowState as the LazyRow, so scroll tracking follows the row drawn above.
    TrackListScroll(
        dataProvider,
        sectionData,
        rowState,
    )
}
