/*
 * Renders a single-item section by passing an empty content block to SectionContainer. Unlike
 * MultiItemSection, it sets up no row, impression tracking or scroll tracking.
 */
package com.netflix.depp.impl.pinot.section

import androidx.compose.runtime.Composable

import com.netflix.depp.api.ElementContext
import com.netflix.depp.api.ElementRenderer
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.depp.impl.pinot.section.common.SectionContainer

@Composable
fun SingleItemSection(
    metricsFactory: ElementRenderer,
    dataProvider: ElementContext,
    sectionData: ServerElementSectionData.SingleItemSectionData,
) {
    SectionContainer(
        metricsFactory,
        dataProvider,
        sectionData,
    ) {}
}
