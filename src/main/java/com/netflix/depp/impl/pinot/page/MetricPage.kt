/*
 * Renders a server page as a lazy list. Each section is passed to the SectionRenderer to add its
 * items, and a PageFooter item is appended when that pass reports Emit. Content and PaddedContent
 * remember a list state, fill the LazyColumn through addPageItems, and then hand the same state to
 * ObserveListState.
 */
package com.netflix.depp.impl.pinot.page

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.netflix.depp.api.ElementData
import com.netflix.depp.api.PageRenderer
import com.netflix.depp.api.RenderContext
import com.netflix.depp.api.RenderResult
import com.netflix.depp.api.SectionRenderer
import com.netflix.depp.impl.PageFooter
import com.netflix.depp.impl.pinot.model.ServerElementPageData

class MetricPage : PageRenderer {

  @Composable
  private fun renderMetrics(
          metrics: SectionRenderer,
          metric: RenderContext,
          data: ServerElementPageData,
          modifier: Modifier,
  ) {
    // The state is remembered across recompositions, so ObserveListState watches the same state
    // object the list scrolls with.
    val listState = rememberLazyListState()

    LazyColumn(
            modifier = modifier.fillMaxWidth(),
            state = listState,
    ) {
      addPageItems(metrics, metric, data, this)
    }

    metrics.ObserveListState(metric, data, listState)
  }

  @Composable
  fun PaddedContent(
          metrics: SectionRenderer,
          metric: RenderContext,
          data: ServerElementPageData,
          contentPadding: PaddingValues,
          modifier: Modifier,
  ) {
    val listState = rememberLazyListState()

    // Matches renderMetrics except that contentPadding is applied to the list content.
    LazyColumn(
            modifier = modifier.fillMaxWidth(),
            state = listState,
            contentPadding = contentPadding,
    ) {
      addPageItems(metrics, metric, data, this)
    }

    metrics.ObserveListState(metric, data, listState)
  }

  // Adds every section until one returns Emit; otherwise Emit only when
  // the page reports a next page and the context allows paging.
  private fun addSectionItems(
    metrics: SectionRenderer,
    metric: RenderContext,
    data: ServerElementPageData,
    scope: LazyListScope,
    modifier: Modifier
  ): RenderResult {
    val state = when (data) {
      is ServerElementPageData.PageData -> {

        // The sequence is lazy, so firstOrNull stops mapping at the first Emit. For example, with
        // sections A, B and C where B returns Emit, section C is never added and the result is
        // Emit.
        var state = data.sections().asSequence()
          .map { metrics.addSection(metric, scope, it) }
          .firstOrNull { it == RenderResult.Emit }
          ?: RenderResult.Skip

        if (state == RenderResult.Skip) {
          // A null pagination or pageInfo makes the comparison false and keeps Skip.
          if (data.page().pagination()
              ?.pageInfo()?.hasNextPage() == true && !metric.isPagingDisabled()
          ) {
            state = RenderResult.Emit
          }
        }

        state
      }

    }

    return state
  }

  private fun addPageItems(
    metrics: SectionRenderer,
    metric: RenderContext,
    data: ServerElementPageData,
    scope: LazyListScope
  ) {

    if (addSectionItems(metrics, metric, data, scope, Modifier) == RenderResult.Emit) {
      // The footer is added after every added section item, so it is the last entry in the list.
      scope.item {
        PageFooter.Factory.get().Render(data, Modifier)
      }
    }
  }

  override fun addItems(
          metrics: SectionRenderer,
          metric: RenderContext,
          data: ElementData,
          scope: LazyListScope,
          modifier: Modifier
  ): RenderResult {
    // The cast throws ClassCastException for other ElementData types, and no footer is added on
    // this path.
    return addSectionItems(metrics, metric, data as ServerElementPageData, scope, modifier)
  }

  @Composable
  override fun Content(
          metrics: SectionRenderer,
          metric: RenderContext,
          data: ElementData,
          modifier: Modifier
  ) {
    renderMetrics(metrics, metric, data as ServerElementPageData, modifier)
  }
}
