package com.netflix.hawkins.consumer.component.checkbox

import androidx.compose.ui.text.style.TextAlign
import com.netflix.hawkins.consumer.tokens.definitions.TypographyToken

/** The label of a [HawkinsCheckbox], with optional content under it and helper text. */
data class CheckboxMetric(
    val label: String,
    val content: LabelContent? = null,
    val helperText: String? = null,
)

sealed class LabelContent {
    data class Single(val text: String) : LabelContent()

    data class Multiple(val blocks: List<Block>, val alignment: TextAlign = TextAlign.Start) : LabelContent()

    data class Block(val text: String, val style: TypographyToken = TypographyToken.Body)
}
