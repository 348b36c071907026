package com.netflix.hawkins.consumer.component.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import com.netflix.hawkins.consumer.tokens.color.tokenColor
import com.netflix.hawkins.consumer.tokens.compose.textStyleFor
import com.netflix.hawkins.consumer.tokens.text.ColorToken
import com.netflix.hawkins.consumer.tokens.text.TypographyToken

/** What a [ContentText] shows. */
sealed interface TextContent {
    data class Plain(val text: String) : TextContent
}

/** [content] in a text-line [typography] and [color], cut with an ellipsis after [maxLines]. */
@Composable
fun ContentText(
    content: TextContent,
    modifier: Modifier = Modifier,
    typography: TypographyToken,
    color: ColorToken,
    maxLines: Int = Int.MAX_VALUE,
) = when (content) {
    is TextContent.Plain -> androidx.compose.material3.Text(
        text = content.text,
        modifier = modifier,
        color = tokenColor(color),
        style = typography.style.textStyleFor(),
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
    )
}

/** Plain [text] as a [ContentText]. */
@Composable
fun PlainText(
    text: String,
    modifier: Modifier = Modifier,
    typography: TypographyToken,
    color: ColorToken,
    maxLines: Int = Int.MAX_VALUE,
) = ContentText(TextContent.Plain(text), modifier, typography, color, maxLines)

/** [content] in a semantic [style] and [color] (the primary text colour if not given), on at most [maxLines] lines. */
@Composable
fun HawkinsContentText(
    content: TextContent,
    modifier: Modifier = Modifier,
    color: com.netflix.hawkins.consumer.tokens.semantic.ColorToken = com.netflix.hawkins.consumer.tokens.semantic.ColorToken.TextPrimary,
    style: com.netflix.hawkins.consumer.tokens.semantic.TypographyToken,
    textAlign: androidx.compose.ui.text.style.TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
) = when (content) {
    is TextContent.Plain -> HawkinsText(content.text, modifier, color = color, style = style, textAlign = textAlign, maxLines = maxLines)
}
