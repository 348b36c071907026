/*
 * Groups the text composables for an input's labels. Each one turns a HawkinsTokens.Typography
 * entry into a Compose TextStyle with textStyleFor and draws it with material3 Text, either
 * directly or through HawkinsText. The three differ only in how they choose colour: a colour token
 * resolved against a theme, no colour argument at all, or a Color passed in by the caller.
 */
package com.netflix.hawkins.consumer.component.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.netflix.hawkins.consumer.tokens.HawkinsTokens
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.color.ColorToken
import com.netflix.hawkins.consumer.tokens.compose.LocalTheme
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.hawkins.consumer.tokens.compose.textStyleFor

/** The texts of an input: its message and helper labels. */
object InputComponents {
    /**
     * Resolves the colour token against theme, which defaults to the ambient LocalTheme. It then
     * hands the Color and style to the HawkinsText overload that takes a resolved colour and a
     * TextStyle. Passing an explicit theme lets one label ignore the ambient theme.
     */
    @Composable
    fun Label(
        label: String,
        modifier: Modifier = Modifier,
        color: ColorToken,
        theme: Theme = LocalTheme.current,
        typography: HawkinsTokens.Typography,
        textAlign: TextAlign? = null,
    ) = HawkinsText(label, resolveColor(color, theme), modifier, typography.style.textStyleFor(), textAlign)

    /** Text in a [HawkinsTokens.Typography] style (at [fontSize] when given), in the ambient content colour. */
    @Composable
    fun Text(
        text: String,
        modifier: Modifier = Modifier,
        typography: HawkinsTokens.Typography,
        fontSize: androidx.compose.ui.unit.TextUnit = androidx.compose.ui.unit.TextUnit.Unspecified,
        overflow: androidx.compose.ui.text.style.TextOverflow = androidx.compose.ui.text.style.TextOverflow.Clip,
        softWrap: Boolean = true,
        maxLines: Int = Int.MAX_VALUE,
    ) = androidx.compose.material3.Text(
        text, modifier, fontSize = fontSize, overflow = overflow, softWrap = softWrap, maxLines = maxLines,
        style = typography.style.textStyleFor(),
    )

    /** Text in [color] and a [HawkinsTokens.Typography] style. */
    @Composable
    fun ColoredText(
        text: String,
        modifier: Modifier = Modifier,
        color: androidx.compose.ui.graphics.Color,
        typography: HawkinsTokens.Typography,
        overflow: androidx.compose.ui.text.style.TextOverflow = androidx.compose.ui.text.style.TextOverflow.Clip,
        softWrap: Boolean = true,
        maxLines: Int = Int.MAX_VALUE,
    ) = androidx.compose.material3.Text(
        text, modifier, color = color, overflow = overflow, softWrap = softWrap, maxLines = maxLines,
        style = typography.style.textStyleFor(),
    )
}
