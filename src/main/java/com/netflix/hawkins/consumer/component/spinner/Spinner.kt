package com.netflix.hawkins.consumer.component.spinner

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.progress.CircularProgress
import com.netflix.hawkins.consumer.component.progress.ProgressVariant

/** The sizes of a [Spinner]. */
enum class SpinnerSize(val size: Dp) {
    Standard(24.dp),
}

/** A spinning progress ring in the standard colour, of [iconSize]. */
@Composable
fun Spinner(modifier: Modifier = Modifier, iconSize: SpinnerSize = SpinnerSize.Standard, strokeWidth: Dp = 2.dp) {
    CircularProgress(modifier = modifier.size(iconSize.size), variant = ProgressVariant.Standard, strokeWidth = strokeWidth)
}
