package com.netflix.depp.impl.scroll

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import com.netflix.depp.api.ElementContext
import com.netflix.depp.impl.pinot.model.ServerElementSectionData

/** Reports the section scrolled to its end (a [com.netflix.depp.api.UiEvent] of [context]) while it has more entities. */
@Composable
fun TrackListScroll(
    context: ElementContext,
    data: ServerElementSectionData,
    listState: LazyListState,
) = ScrollToEndEffect(context, data, listState)
