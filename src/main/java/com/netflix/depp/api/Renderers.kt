package com.netflix.depp.api

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Whether a renderer added the items that end a list ([Emit]: a footer follows) or not ([Skip]). */
enum class RenderResult { Emit, Skip }

/** What a section router did with a section's data. */
enum class SectionRouteResult { Handled }

/** The context of a page's renderers: where its UI events go, whether it pages, and its renderers. */
interface DeppContext {
    fun getHost(): DeppHost

    fun getOnUiEvent(): (UiEvent) -> Unit

    fun isPagingDisabled(): Boolean

    fun handler(event: UiEvent) = getOnUiEvent().invoke(event)

    fun onEvent(event: UiEvent) = getOnUiEvent().invoke(event)
}

/** The renderers of a page's sections and their entities. */
interface DeppHost {
    fun sectionRenderer(): SectionRenderer

    fun entityRenderer(): EntityRenderer

    /** Draws [entity] with the entity renderer. */
    @Composable
    fun Render(context: DeppContext, entity: Entity, modifier: Modifier) =
        entityRenderer().Render(this, context, entity, modifier)
}

typealias RenderContext = DeppContext
typealias ElementContext = DeppContext
typealias SectionContext = DeppContext
typealias SectionScope = DeppContext
typealias UiMetric = DeppContext
typealias UiMetadata = DeppContext
typealias SectionDependencies = DeppHost
typealias SectionMetric = DeppHost
typealias RenderMetrics = DeppHost
typealias ElementRenderer = DeppHost

/** Draws a page: its sections as items of a lazy list. */
interface PageRenderer {
    fun addItems(metrics: SectionRenderer, metric: RenderContext, data: ElementData, scope: LazyListScope, modifier: Modifier): RenderResult

    @Composable
    fun Content(metrics: SectionRenderer, metric: RenderContext, data: ElementData, modifier: Modifier)
}

/** Adds a page's sections to its list, and follows the list's scrolling. */
interface SectionRenderer {
    fun addSection(context: RenderContext, scope: LazyListScope, section: ElementData): RenderResult

    /** Reports the page scrolled to its end once its last items show. */
    @Composable
    fun ObserveListState(context: RenderContext, data: ElementData, listState: LazyListState)
}

/** Routes a section's data to the items that draw it. */
interface SectionRouter<T : ElementData> {
    fun addItems(context: SectionContext, dependencies: SectionDependencies, data: T, scope: LazyListScope, modifier: Modifier): SectionRouteResult

    @Composable
    fun Content(context: SectionContext, dependencies: SectionDependencies, data: T, modifier: Modifier)
}

/** Draws a section's entities. */
interface EntityRenderer {
    /** Adds [entity] as one item of the list. */
    fun renderItems(metrics: RenderMetrics, uiMetadata: UiMetadata, entity: Entity, scope: LazyListScope, modifier: Modifier): RenderResult {
        scope.item { Render(metrics, uiMetadata, entity, modifier) }
        return RenderResult.Skip
    }

    @Composable
    fun Render(metrics: RenderMetrics, uiMetadata: UiMetadata, data: Entity, modifier: Modifier)
}
