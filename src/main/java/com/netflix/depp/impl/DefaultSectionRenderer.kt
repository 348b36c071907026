/*
 * Adds a page's sections to a lazy list by handing each one to the section view that the factory
 * picks, and watches the list's scroll for each section. A section that is not a SectionModel, or
 * that no view draws, adds nothing and reports Skip. RoutedSectionView passes only
 * ServerElementSectionData on to its router, with the context's host as the router's dependencies,
 * and always reports Skip, so no footer follows its items.
 */
package com.netflix.depp.impl

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.apollographql.apollo3.api.Fragment
import com.netflix.depp.api.DeppContext
import com.netflix.depp.api.ElementData
import com.netflix.depp.api.RenderContext
import com.netflix.depp.api.RenderResult
import com.netflix.depp.api.SectionModel
import com.netflix.depp.api.SectionRenderer
import com.netflix.depp.api.SectionView
import com.netflix.depp.api.ViewFactory
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.depp.impl.pinot.section.PinotEntityCollectionSectionRouter
import com.netflix.depp.impl.scroll.ScrollToEndEffect

/** Adds each section through the view that [viewFactory] picks for it; a section no view draws adds nothing. */
class DefaultSectionRenderer(private val viewFactory: ViewFactory) : SectionRenderer {
    @Suppress("UNCHECKED_CAST")
    override fun addSection(context: RenderContext, scope: LazyListScope, section: ElementData): RenderResult {
        // The cast is unchecked, so this tests only that the section is a SectionModel, not the
        // type of its fragment data.
        val model = section as? SectionModel<Fragment.Data> ?: return RenderResult.Skip
        return viewFactory.create<Fragment.Data, SectionModel<Fragment.Data>>(model)?.addItems(context, section, scope)
            ?: RenderResult.Skip
    }

    /**
     * Data that is not a SectionModel sets up no scroll effect.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun ObserveListState(context: RenderContext, data: ElementData, listState: LazyListState) {
        (data as? SectionModel<Fragment.Data>)?.let { ScrollToEndEffect(context, it, listState) }
    }
}

/** A section view that routes a page's section data to the items that draw it. */
open class RoutedSectionView : SectionView<Fragment.Data, SectionModel<Fragment.Data>> {
    private val router = PinotEntityCollectionSectionRouter()

    override fun addItems(context: DeppContext, section: ElementData, scope: LazyListScope): RenderResult {
        if (section is ServerElementSectionData) {
            // The bare Modifier companion is passed, so the router's items get no extra layout
            // from this view.
            router.addItems(context, context.getHost(), section, scope, Modifier)
        }
        return RenderResult.Skip
    }
}
