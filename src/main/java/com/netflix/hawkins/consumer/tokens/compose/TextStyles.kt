/*
 * Converts a Typography.Style token into a Compose TextStyle. Its fontSize and lineHeight are read
 * as sp and its fontWeight as a numeric weight. metricTextStyle is a composable pass-through to
 * textStyleFor.
 */
package com.netflix.hawkins.consumer.tokens.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.sp

import com.netflix.hawkins.consumer.tokens.Typography

@Composable
fun metricTextStyle(metric: Typography.Style): TextStyle = metric.textStyleFor()

fun Typography.Style.textStyleFor(): TextStyle {
    val size = fontSize.sp
    // FontWeight requires a value in 1..1000 and throws otherwise.
    val weight = FontWeight(fontWeight)

    return when (font) {
        Typography.Style.FontName.NETFLIX_SANS -> {
            val fontFamily = FontFamily.netflixSans()
            // Font padding is turned off, and extra line height is split evenly above and below
            // the glyphs, including on the first and last lines. For example, size 16 with line
            // height 24 leaves 4sp on each side.
            TextStyle(
                fontSize = size,
                fontWeight = weight,
                fontFamily = fontFamily,
                lineHeight = lineHeight.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false),
                lineHeightStyle =
                    LineHeightStyle(
                        alignment = LineHeightStyle.Alignment.Center,
                        trim = LineHeightStyle.Trim.None,
                    ),
            ).merge(
                ParagraphStyle(
                    lineHeight = lineHeight.sp,
                    lineHeightStyle =
                        LineHeightStyle(
                            alignment = LineHeightStyle.Alignment.Center,
                            trim = LineHeightStyle.Trim.None,
                        ),
                ),
            )
        }
    }
}
