package com.netflix.depp.impl.pinot.section.container

import androidx.compose.runtime.Composable
import com.netflix.depp.api.SectionContext
import com.netflix.depp.api.SectionDependencies
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.depp.impl.pinot.section.headline.MultiHeadlineSection
import com.netflix.depp.impl.pinot.ui.section.StandardSectionTreatment

/** A section in the standard treatment: its title above its content. */
@Composable
fun StandardSectionContainer(
    context: SectionContext,
    dependencies: SectionDependencies,
    data: ServerElementSectionData,
    content: @Composable () -> Unit,
) = StandardSectionTreatment(context, dependencies, data, content)

/** A section in the multi-headline treatment: its headline above its content. */
@Composable
fun MultiHeadlineSectionContainer(
    context: SectionContext,
    dependencies: SectionDependencies,
    data: ServerElementSectionData,
    content: @Composable () -> Unit,
) = MultiHeadlineSection(context, dependencies, data, content)
