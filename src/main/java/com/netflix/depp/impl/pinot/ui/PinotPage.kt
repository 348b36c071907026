package com.netflix.depp.impl.pinot.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.netflix.depp.api.DeppContext
import com.netflix.depp.api.DeppHost
import com.netflix.depp.api.UiEvent
import com.netflix.depp.api.UiEventHandler
import com.netflix.depp.impl.pinot.model.ServerElementPageData
import com.netflix.depp.impl.pinot.page.MetricPage

/** A Pinot page: its sections in a list, drawn by [host]'s renderers, their UI events going to a handler. */
class PinotPage {
    private val page = MetricPage()

    @Composable
    fun Render(host: DeppHost, handler: UiEventHandler, data: ServerElementPageData, contentPadding: PaddingValues, modifier: Modifier) {
        val context = remember(host, handler) { PageContext(host, handler) }
        page.PaddedContent(host.sectionRenderer(), context, data, contentPadding, modifier)
    }

    /** The page's context: the menu pages its sections as they scroll to their end. */
    private class PageContext(private val host: DeppHost, private val handler: UiEventHandler) : DeppContext {
        override fun getHost(): DeppHost = host

        override fun getOnUiEvent(): (UiEvent) -> Unit = handler::handle

        override fun isPagingDisabled(): Boolean = false
    }
}
