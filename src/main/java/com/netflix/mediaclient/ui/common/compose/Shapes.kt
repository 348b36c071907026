package com.netflix.mediaclient.ui.common.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A filled circle that fills its [modifier]'s size, moved by [offsetX] and [offsetY] pixels. */
@Composable
fun Circle(color: Color, modifier: Modifier = Modifier, offsetX: Float = 0f, offsetY: Float = 0f) {
    Canvas(modifier) { drawCircle(color, center = center + Offset(offsetX, offsetY)) }
}

/** A circle outline of [strokeWidth] inside its [modifier]'s size. */
@Composable
fun Ring(color: Color, strokeWidth: Dp, modifier: Modifier = Modifier) {
    Canvas(modifier) {
        val width = strokeWidth.toPx()
        drawCircle(color, radius = (size.minDimension - width) / 2, style = Stroke(width))
    }
}

/** The width of a dialog: the screen's width, up to a dialog's largest width. */
fun Modifier.dialogWidth(): Modifier = fillMaxWidth().widthIn(max = 400.dp)
