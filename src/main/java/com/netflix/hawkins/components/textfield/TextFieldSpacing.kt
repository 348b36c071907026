package com.netflix.hawkins.components.textfield

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Paddings of the text field content. */
object TextFieldSpacing {
    fun padding(): Dp = 16.dp

    fun topPadding(): Dp = 8.dp
}
