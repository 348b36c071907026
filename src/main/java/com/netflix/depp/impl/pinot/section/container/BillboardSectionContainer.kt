/*
 * Composes the supplied content directly and adds no wrapper around it. The context, dependencies,
 * data and modifier parameters are accepted but never read.
 */
package com.netflix.depp.impl.pinot.section.container

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.api.SectionContext
import com.netflix.depp.api.SectionDependencies
import com.netflix.depp.impl.pinot.model.ServerElementSectionData

@Composable
fun BillboardSectionContainer(
    context: SectionContext,
    dependencies: SectionDependencies,
    data: ServerElementSectionData,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    content()
}
