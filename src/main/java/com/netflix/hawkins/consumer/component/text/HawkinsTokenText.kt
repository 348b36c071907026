package com.netflix.hawkins.consumer.component.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import com.netflix.hawkins.consumer.tokens.HawkinsTokens.TypographyTokens
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.color.ColorToken
import com.netflix.hawkins.consumer.tokens.color.tokenColor
import com.netflix.hawkins.consumer.tokens.compose.textStyleFor

/** Text in a colour token and a [TypographyTokens] style, as the social menu's cards write it. */
@Composable
fun HawkinsText(
    text: String,
    modifier: Modifier = Modifier,
    color: ColorToken,
    typography: TypographyTokens,
    fontSize: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) = androidx.compose.material3.Text(
    text = text,
    modifier = modifier,
    color = tokenColor(color),
    fontSize = fontSize,
    overflow = overflow,
    softWrap = !singleLine,
    maxLines = if (singleLine) 1 else maxLines,
    onTextLayout = onTextLayout,
    style = typography.style.textStyleFor(),
)

/** [text] content in a colour token and a [TypographyTokens] style, cut with an ellipsis after [maxLines]. */
@Composable
fun HawkinsContentText(
    text: TextContent,
    modifier: Modifier = Modifier,
    color: ColorToken,
    typography: TypographyTokens,
    maxLines: Int = Int.MAX_VALUE,
) = when (text) {
    is TextContent.Plain -> HawkinsText(text.text, modifier, color, typography, overflow = TextOverflow.Ellipsis, maxLines = maxLines)
}

/** Text in a resolved [color] and a [Token.Typography] style. */
@Composable
fun HawkinsText(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
    style: Token.Typography,
) = HawkinsText(text, color, modifier, style.style.textStyleFor())

/** The about block's form: a [Token.Typography] style and a [Token.Color]. */
@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    typography: Token.Typography,
    color: Token.Color,
    maxLines: Int = Int.MAX_VALUE,
) = androidx.compose.material3.Text(
    text = text,
    modifier = modifier,
    color = tokenColor(color),
    style = typography.style.textStyleFor(),
    maxLines = maxLines,
)
