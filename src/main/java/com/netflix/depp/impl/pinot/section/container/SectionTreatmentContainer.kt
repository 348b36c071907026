/*
 * Chooses a wrapper for a section's content from the typename string of the section's treatment.
 * Standard, multi-headline and billboard treatments each go to their own container. Any other
 * typename, or a missing treatment, falls to a private default that stacks an optional debug label
 * above the content in a Column.
 */
package com.netflix.depp.impl.pinot.section.container

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.netflix.depp.api.SectionContext
import com.netflix.depp.api.SectionDependencies
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.HawkinsTokens
import com.netflix.mediaclient.util.DebugFlags

/**
 * Router for presentation-type-driven section containers.
 */
@Composable
fun SectionTreatmentContainer(
    context: SectionContext,
    dependencies: SectionDependencies,
    data: ServerElementSectionData,
    content: @Composable () -> Unit,
) {
    // The match is exact string comparison. A null treatment gives a null typename, which matches
    // no branch and goes to the default, as would a misspelled typename.
    when (data.section.treatment?.typename) {
        "PinotStandardSectionTreatment" ->
            StandardSectionContainer(context, dependencies, data, content)
        "PinotMultiHeadlineSectionTreatment" ->
            MultiHeadlineSectionContainer(context, dependencies, data, content)
        "PinotBillboardSectionTreatment" ->
            BillboardSectionContainer(context, dependencies, data, content)
        else ->
            DefaultSectionContainer(context, dependencies, data, content)
    }
}

@Composable
private fun DefaultSectionContainer(
    context: SectionContext,
    dependencies: SectionDependencies,
    data: ServerElementSectionData,
    content: @Composable () -> Unit,
) {
    // The Column stacks its children vertically, so the label, when shown, sits directly above the
    // section content.
    Column {
        // Optionally labels the section with its treatment type
        if (DebugFlags.showSectionLabels()) {
            HawkinsText(
                data.section.treatment?.typename ?: "",
                Modifier.padding(top = 4.dp, bottom = 6.dp).fillMaxWidth(),
                typography = HawkinsTokens.Typography.Label,
            )
        }
        // The content is composed after the label, so it is drawn below it.
        content()
    }
}
