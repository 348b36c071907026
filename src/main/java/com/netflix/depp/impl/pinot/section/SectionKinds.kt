package com.netflix.depp.impl.pinot.section

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.netflix.depp.api.SectionContext
import com.netflix.depp.api.SectionDependencies
import com.netflix.depp.api.SectionRouteResult
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.depp.impl.pinot.section.common.SectionContainer
import com.netflix.depp.impl.pinot.section.container.SectionTreatmentContainer

/** Whether a paging handle reports a value. */
fun isPresent(value: Any?): Boolean = value != null

/** A single-item section. */
@Composable
internal fun SingleEntitySectionCollectionContainer(
    context: SectionContext,
    dependencies: SectionDependencies,
    data: ServerElementSectionData.SingleItemSectionData,
) = SingleItemSection(dependencies, context, data)

/** A carousel or gallery: its entities in one row. */
@Composable
internal fun RowsSection(
    context: SectionContext,
    dependencies: SectionDependencies,
    data: ServerElementSectionData.RowsSectionData,
) = MultiItemSection(dependencies, context, data)

/** A list section: its entities one under the other. */
@Composable
internal fun ListSection(
    context: SectionContext,
    dependencies: SectionDependencies,
    data: ServerElementSectionData.ListSectionData,
) = SectionContainer(dependencies, context, data) {
    Column(Modifier.padding(horizontal = 12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        data.items.forEach { dependencies.Render(context, it, Modifier) }
    }
}

/** A collection section: its entities in a row. */
@Composable
internal fun CollectionSection(
    context: SectionContext,
    dependencies: SectionDependencies,
    data: ServerElementSectionData.CollectionSectionData,
) = SectionContainer(dependencies, context, data) {
    Row(Modifier.horizontalScroll(rememberScrollState()).padding(start = 12.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        data.entities.forEach { dependencies.Render(context, it, Modifier) }
    }
}

/** A section drawn by its treatment's container alone. */
@Composable
internal fun SectionToContainer(
    context: SectionContext,
    dependencies: SectionDependencies,
    data: ServerElementSectionData.ContainerSectionData,
) = SectionTreatmentContainer(context, dependencies, data) {}

/** A carousel or gallery as one item of the page, when it has entities. */
internal fun LazyListScope.rowsSectionItems(
    context: SectionContext,
    dependencies: SectionDependencies,
    data: ServerElementSectionData.RowsSectionData,
): SectionRouteResult {
    if (data.rows.isNotEmpty()) {
        item(key = data.componentKey(), contentType = "RowsSection") { RowsSection(context, dependencies, data) }
    }
    return SectionRouteResult.Handled
}

/** A list section as items of the page: its title, then each entity as its own item. */
internal fun LazyListScope.listSectionItems(
    context: SectionContext,
    dependencies: SectionDependencies,
    data: ServerElementSectionData.ListSectionData,
): SectionRouteResult {
    val items = data.items
    if (items.isNotEmpty()) {
        item(key = data.componentKey(), contentType = "ListSection") { SectionContainer(dependencies, context, data) {} }
        items.forEach { dependencies.entityRenderer().renderItems(dependencies, context, it, this, Modifier.padding(horizontal = 12.dp, vertical = 3.dp)) }
    }
    return SectionRouteResult.Handled
}
