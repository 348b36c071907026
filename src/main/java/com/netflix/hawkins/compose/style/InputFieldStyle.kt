package com.netflix.hawkins.compose.style

import androidx.compose.ui.unit.dp
import com.netflix.hawkins.components.textfield.ComponentColors
import com.netflix.hawkins.components.textfield.Defaults

/** The input field's name for the text field [ComponentColors]. */
typealias InputFieldColors = ComponentColors

/** The input field's name for the text field [Defaults]. */
typealias InputFieldDefaults = Defaults

/** Minimum heights and paddings of the input field's slots. */
object InputFieldTokens {
    val LineMinHeight = 24.dp
    val LabelMinHeight = 16.dp
    val PrefixSuffixPadding = 2.dp
    val SupportingMinHeight = 16.dp
}
