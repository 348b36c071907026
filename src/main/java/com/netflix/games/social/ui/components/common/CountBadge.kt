/*
 * Draws a count as centred text on a pill-shaped badge at least 19 by 19 dp. A custom layout step
 * measures the content, raises the minimum width for counts of 10 or more, and measures again with
 * that width. Then drawBehind paints a rounded rectangle whose corner radius is half the height.
 */
package com.netflix.games.social.ui.components.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.color.tokenColor
import com.netflix.hawkins.consumer.tokens.semantic.ColorToken
import com.netflix.hawkins.consumer.tokens.semantic.TypographyToken
import com.netflix.mediaclient.util.withTestTag
import kotlin.ranges.coerceAtLeast

@Composable
fun CountBadge(
    count: Int,
    modifier: Modifier = Modifier,
) {
    val backgroundColor = tokenColor(ColorToken.BadgeBackground)
    val countModifier =
        modifier
            .heightIn(min = 19.dp)
            .widthIn(min = 19.dp)
            .layout { measurable, constraints ->
                // Counts of two or more digits get extra width so the pill keeps its rounded ends.
                var doubleDigitModifier = 0
                val placeable = measurable.measure(constraints)
                // The extra width equals the first measured height, so a 19 dp tall badge showing
                // 12 asks for at least 19 + 19 = 38 dp.
                if (count >= 10) doubleDigitModifier = placeable.measuredHeight

                // The badge is never narrower than it is tall, so a single digit gets a circle
                // instead of a thin oval.
                val pillWidth = placeable.width.coerceAtLeast(placeable.measuredHeight)
                val pillConstraints = constraints.copy(minWidth = pillWidth + doubleDigitModifier)
                val pillPlaceable = measurable.measure(pillConstraints)

                layout(pillPlaceable.measuredWidth, pillPlaceable.measuredHeight) {
                    pillPlaceable.place(
                        x = 0,
                        y = 0,
                    )
                }
            }.drawBehind {
                // A radius of half the height turns the short sides into semicircles, and the
                // rectangle fills whatever size the layout step produced.
                drawRoundRect(
                    color = backgroundColor,
                    size = size,
                    cornerRadius = CornerRadius((size.height) / 2, (size.height) / 2),
                )
            }

    Box(modifier = countModifier) {
        val textModifier =
            Modifier
                .padding(horizontal = 2.dp)
                .align(Alignment.Center)

        // The text is the plain decimal count with no cap, so larger values widen the badge
        // further.
        HawkinsText(
            text = count.toString(),
            modifier =
                textModifier.withTestTag(
                    "test_tag_incoming_invite_count",
                ),
            typography = TypographyToken.BadgeLabel,
        )
    }
}
