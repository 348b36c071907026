/*
 * Places ServerElementSectionData into a LazyListScope. Rows and list data are handed to the
 * rowsSectionItems and listSectionItems scope extensions, which return their own route result.
 * Single-item, container and collection data instead get one lazy item that calls Content, which
 * picks a composable for each subtype. Content skips rows, list and collection data whose element
 * lists are empty.
 */
package com.netflix.depp.impl.pinot.section

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.api.SectionContext
import com.netflix.depp.api.SectionDependencies
import com.netflix.depp.api.SectionRouteResult
import com.netflix.depp.api.SectionRouter
import com.netflix.depp.impl.pinot.model.ServerElementSectionData

/**
 * Internal section data router for ServerElementSectionData.
 */
internal class PinotEntityCollectionSectionRouter : SectionRouter<ServerElementSectionData> {

    @Suppress("LongParameterList")
    override fun addItems(
        context: SectionContext,
        dependencies: SectionDependencies,
        data: ServerElementSectionData,
        scope: LazyListScope,
        modifier: Modifier,
    ): SectionRouteResult {
        // As a when expression with no else branch, this must name every subtype, so adding a
        // subtype forces a choice here between separate items and a single item.
        return when (data) {
            is ServerElementSectionData.RowsSectionData -> scope.rowsSectionItems(context, dependencies, data)
            is ServerElementSectionData.ListSectionData -> scope.listSectionItems(context, dependencies, data)
            is ServerElementSectionData.SingleItemSectionData,
            is ServerElementSectionData.ContainerSectionData,
            is ServerElementSectionData.CollectionSectionData,
            -> {
                // All three subtypes share one contentType string, so Compose treats their items
                // as the same kind when reusing compositions in the lazy list.
                scope.item(
                    contentType = "PinotEntityCollectionSectionRouter",
                ) {
                    Content(context, dependencies, data, Modifier)
                }
                // Handled is returned once the item is registered, before its content is composed.
                // Empty rows, list or collection data are still reported as handled here, even
                // though Content draws nothing for them.
                SectionRouteResult.Handled
            }
        }
    }

    @Composable
    override fun Content(
        context: SectionContext,
        dependencies: SectionDependencies,
        data: ServerElementSectionData,
        modifier: Modifier,
    ) {
        // Unlike the branch in addItems, rows and list data can also reach this point if Content
        // is called directly.
        when (data) {
            is ServerElementSectionData.SingleItemSectionData ->
                SingleEntitySectionCollectionContainer(context, dependencies, data)
            // Sections with nothing to show are skipped
            is ServerElementSectionData.RowsSectionData ->
                if (data.rows.isNotEmpty()) {
                    RowsSection(context, dependencies, data)
                }
            is ServerElementSectionData.ListSectionData ->
                if (data.items.isNotEmpty()) {
                    ListSection(context, dependencies, data)
                }
            is ServerElementSectionData.CollectionSectionData ->
                if (data.entities.isNotEmpty()) {
                    CollectionSection(context, dependencies, data)
                }
            is ServerElementSectionData.ContainerSectionData ->
                SectionToContainer(context, dependencies, data)
        }
    }
}
