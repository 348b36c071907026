package com.netflix.depp.impl.pinot.section.common

import androidx.compose.runtime.Composable
import com.netflix.depp.api.ElementContext
import com.netflix.depp.api.ElementRenderer
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.depp.impl.pinot.section.container.SectionTreatmentContainer

/** A section inside the container of its treatment (its title, its headline), with [content] below. */
@Composable
fun SectionContainer(
    renderer: ElementRenderer,
    context: ElementContext,
    data: ServerElementSectionData,
    content: @Composable () -> Unit,
) = SectionTreatmentContainer(context, renderer, data, content)
