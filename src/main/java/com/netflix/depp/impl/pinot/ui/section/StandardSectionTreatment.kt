/*
 * Draws a section as a top-left aligned column with an optional title above the caller's content.
 * The title is text taken from the section header.
 */
package com.netflix.depp.impl.pinot.ui.section

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.netflix.depp.api.DeppContext
import com.netflix.depp.api.DeppHost
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.typography.HawkinsTypography
import com.netflix.mediaclient.util.withTestTag

@Composable
internal fun StandardSectionTreatment(
    context: DeppContext,
    host: DeppHost,
    data: ServerElementSectionData,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier sizes and places the whole column, title and content together.
    Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        val bloodstoneTitleId = data.header.title
        // With no title, no text or padding is drawn, so the content starts at the column's top.
        if (bloodstoneTitleId != null) {
            // The test tag carries the section id, so each section's title can be found on its
            // own.
            HawkinsText(
                bloodstoneTitleId,
                Modifier
                    .padding(start = 12.dp, top = 14.dp, end = 12.dp, bottom = 6.dp)
                    .fillMaxWidth()
                    .withTestTag("PinotStandardSectionTreatment_s:${data.id}"),
                typography = HawkinsTypography.Title,
            )
        }
        // The content always comes last, below any title.
        content()
    }
}
