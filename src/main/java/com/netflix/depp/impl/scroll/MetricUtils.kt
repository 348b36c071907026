/*
 * Detects when a lazy list has scrolled near its end and reports a ScrollToEnd event for sections
 * whose data still has items left. findOverflowIndex turns the list layout into a value.
 * ScrollToEndEffect watches that value through derived state and a snapshot flow. Each time it
 * changes after the first reading, findMetricData walks the section's fragment tree, and the event
 * fires only if it finds something.
 */
package com.netflix.depp.impl.scroll

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalInspectionMode
import com.apollographql.apollo3.api.Fragment
import com.netflix.depp.api.SectionModel
import com.netflix.depp.api.UiEvent
import com.netflix.depp.api.UiMetric
import com.netflix.depp.impl.pinot.carousel.CarouselValidator
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotPageFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionFragment
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop

/** Returns the total item count once the last visible item lies within [itemsSize] of the end, else null. */
private fun findOverflowIndex(
    listState: LazyListState,
    itemsSize: Int,
): Int? {
    val visible = listState.layoutInfo
    val visibleItemsCount = visible.totalItemsCount
    // With nothing visible the index becomes -itemsSize, which is never past the threshold while
    // the total is positive.
    val lastItemIndex =
        visible.visibleItemsInfo.lastOrNull()?.index ?: -itemsSize
    // For example, with itemsSize 2 and 10 items, a last visible index of 9 passes (9 > 8) and
    // returns 10, while index 8 gives null.
    return if (visibleItemsCount > 0 && lastItemIndex > visibleItemsCount - itemsSize) {
        visibleItemsCount
    } else {
        null
    }
}

/** Searches [data] and its nested sections depth-first and returns the first one that has more items, or null. */
internal fun findMetricData(data: Fragment.Data?): Fragment.Data? {
    return when (data) {
        is PinotPageFragment -> {
            data.metrics()?.items()?.forEach {
                // The non-local return stops at the first nested match, so children win over the
                // page itself.
                findMetricData(it.section().sectionContent()?.sectionData())?.also { return it }
            }
            // A page is reported because of its validity flag, not because of any item count.
            if (data.metrics()?.flags()?.isValid == true) {
                return data
            }
            null
        }
        is PinotSectionFragment -> {
            when (data.name()) {
                "PinotListSection" -> {
                    val section = data.listSection()
                    val content = section?.listContent()
                    content?.listEntities()?.entities()?.forEach {
                        findMetricData(it.entity()?.entityData())?.also { return it }
                    }
                    // Fewer loaded entities than totalCount means the list can load more.
                    val listCount = content?.listEntities()?.entities()?.size ?: 0
                    val totalCount = content?.listEntities()?.totalCount() ?: 0
                    if (listCount < totalCount) {
                        return data
                    }
                    null
                }
                "PinotCarouselSection" -> {
                    val section = data.carouselSection()
                    // Carousel entities are not searched for nested sections; only the carousel
                    // content is checked.
                    if (CarouselValidator.hasMoreItems(section?.carouselContent())) {
                        return data
                    }
                    null
                }
                "PinotGallerySection" -> {
                    val section = data.gallerySection()
                    val itemList = section?.galleryContent()?.galleryEntities()
                    itemList?.entities()?.forEach {
                        findMetricData(it.entity()?.entityData())?.also { return it }
                    }
                    val galleryCount = itemList?.entities()?.size ?: 0
                    val totalCount = itemList?.totalCount() ?: 0
                    if (galleryCount < totalCount) {
                        return data
                    }
                    null
                }
                else -> null
            }
        }
        else -> null
    }
}

@Composable
internal fun ScrollToEndEffect(
    uiMetrics: UiMetric,
    section: SectionModel<Fragment.Data>,
    lazyListState: LazyListState,
    itemsSize: Int = 2,
) {
    val inspecting = LocalInspectionMode.current
    // Skipped in preview or inspection mode, so no events come from design-time rendering.
    if (inspecting) return
    val overflowIndex =
        remember(section) {
            // The derived state is rebuilt when section changes, and it recomputes whenever the
            // layout info it reads changes.
            derivedStateOf {
                findOverflowIndex(lazyListState, itemsSize)
            }
        }
    LaunchedEffect(overflowIndex) {
        // drop(1) ignores the value seen when the effect starts. After that, any change, including
        // a return to null, triggers the search below.
        snapshotFlow { overflowIndex.value }
            .drop(1)
            .distinctUntilChanged()
            .collect {
                // The search result is used only as a presence check; the event carries the whole
                // section, not the matched fragment.
                val metric = findMetricData(section.data)
                if (metric != null) {
                    uiMetrics.handler(UiEvent(section, UiEvent.Kind.ScrollToEnd))
                }
            }
    }
}
