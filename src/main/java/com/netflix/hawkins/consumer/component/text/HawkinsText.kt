package com.netflix.hawkins.consumer.component.text

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.Typography
import com.netflix.hawkins.consumer.tokens.color.colorOf
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Tokens
import com.netflix.hawkins.consumer.tokens.compose.LocalTheme
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.hawkins.consumer.tokens.compose.textStyleFor
import com.netflix.hawkins.consumer.tokens.definitions.ColorToken as DefinitionColor
import com.netflix.hawkins.consumer.tokens.definitions.TypographyToken as DefinitionTypography
import com.netflix.hawkins.consumer.tokens.model.ColorToken as ModelColor
import com.netflix.hawkins.consumer.tokens.model.TypographyToken as ModelTypography
import com.netflix.hawkins.consumer.tokens.semantic.ColorToken as SemanticColor
import com.netflix.hawkins.consumer.tokens.semantic.TypographyToken as SemanticTypography
import com.netflix.hawkins.consumer.tokens.color.tokenColor
import com.netflix.hawkins.consumer.tokens.text.TextColorToken
import com.netflix.hawkins.consumer.tokens.text.TextStyleToken

/** Hawkins text in a resolved [color] and [style]; the token forms below resolve into it. */
@Composable
fun HawkinsText(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    textAlign: TextAlign? = null,
) = androidx.compose.material3.Text(text = text, modifier = modifier, color = color, style = style, textAlign = textAlign)

@Composable
fun HawkinsText(
    text: String,
    modifier: Modifier = Modifier,
    color: DefinitionColor,
    theme: Theme = LocalTheme.current,
    typography: DefinitionTypography,
) = HawkinsText(text, resolveColor(color, theme), modifier, typography.style.textStyleFor())

@Composable
fun HawkinsText(
    text: String,
    modifier: Modifier = Modifier,
    color: ModelColor,
    theme: Theme = LocalTheme.current,
    style: ModelTypography,
    textAlign: TextAlign? = null,
) = HawkinsText(text, resolveColor(color, theme), modifier, style.style.textStyleFor(), textAlign)

/** Text in a resolved [color] and a [Tokens.TypographyToken] style, on at most [maxLines] lines. */
@Composable
fun HawkinsText(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
    typography: Tokens.TypographyToken,
    maxLines: Int = Int.MAX_VALUE,
) = androidx.compose.material3.Text(text = text, modifier = modifier, color = color, style = typography.style.textStyleFor(), maxLines = maxLines)

/** Text in a colour token (the primary foreground when none is given) and a [Token.Typography] style. */
@Composable
fun HawkinsText(
    text: String,
    modifier: Modifier = Modifier,
    color: com.netflix.hawkins.consumer.tokens.color.ColorToken = com.netflix.hawkins.consumer.tokens.Token.Color.ForegroundPrimary,
    theme: Theme = LocalTheme.current,
    style: com.netflix.hawkins.consumer.tokens.Token.Typography,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign? = null,
) = androidx.compose.material3.Text(
    text = text, modifier = modifier, color = resolveColor(color, theme), style = style.style.textStyleFor(), maxLines = maxLines,
    textAlign = textAlign,
)

/** The same, as callers that name the style `typography` and align the text write it. */
@Composable
fun HawkinsText(
    text: String,
    modifier: Modifier = Modifier,
    typography: com.netflix.hawkins.consumer.tokens.Token.Typography,
    color: com.netflix.hawkins.consumer.tokens.color.ColorToken = com.netflix.hawkins.consumer.tokens.Token.Color.ForegroundPrimary,
    theme: Theme = LocalTheme.current,
    textAlign: TextAlign? = null,
) = HawkinsText(text, resolveColor(color, theme), modifier, typography.style.textStyleFor(), textAlign)

/** Text in a semantic [typography] style, in [color] (the ambient content colour if not given). */
@Composable
fun HawkinsText(
    text: String,
    modifier: Modifier = Modifier,
    typography: SemanticTypography,
    textAlign: TextAlign? = null,
    color: Color = LocalContentColor.current,
) = HawkinsText(text, color, modifier, typography.style.textStyleFor(), textAlign)

/** Text in a semantic [color] (the primary text colour if not given) and [style], on at most [maxLines] lines. */
@Composable
fun HawkinsText(
    text: String,
    modifier: Modifier = Modifier,
    color: SemanticColor = SemanticColor.TextPrimary,
    style: SemanticTypography,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
) = androidx.compose.material3.Text(
    text = text,
    modifier = modifier,
    color = tokenColor(color),
    style = style.style.textStyleFor(),
    textAlign = textAlign,
    maxLines = maxLines,
)

/** Text in a resolved [color] and a typography [style]. */
@Composable
fun ColoredText(text: String, color: Color, modifier: Modifier = Modifier, style: Typography.Style) =
    HawkinsText(text, color, modifier, style.textStyleFor())

/** Text in a resolved [color] and a semantic [style], on at most [maxLines] lines. */
@Composable
fun ColoredText(text: String, color: Color, style: SemanticTypography, maxLines: Int) =
    androidx.compose.material3.Text(text = text, color = color, style = style.style.textStyleFor(), maxLines = maxLines)

/** Text of [content] (markdown: rendered by markdownText) in a Hawkins [typography] and [color]. */
@Composable
fun HawkinsText(
    content: HawkinsTextContent,
    modifier: Modifier = Modifier,
    typography: com.netflix.hawkins.consumer.tokens.HawkinsTokens.Typography,
    color: com.netflix.hawkins.consumer.tokens.HawkinsTokens.TextColor,
    textAlign: TextAlign? = null,
) {
    val style = typography.style.textStyleFor()
    val text = when (content) {
        is HawkinsTextContent.Markdown -> com.netflix.hawkins.consumer.component.markdown.markdownText(
            content.markdown,
            com.netflix.hawkins.consumer.component.markdown.MarkdownDefaults.createMetrics(
                LocalTheme.current, com.netflix.hawkins.consumer.component.textlink.Emphasis.Primary,
                style, style, style, style, style, style, androidx.compose.ui.text.SpanStyle(),
            ),
            onLink = {},
            onError = { false },
        )
    }
    androidx.compose.material3.Text(text = text, modifier = modifier, color = colorOf(color), style = style, textAlign = textAlign)
}

/** Text in a token [color] and a token [typography]. */
@Composable
fun TokenText(text: String, color: Token.Color, typography: Token.Typography, modifier: Modifier = Modifier) =
    HawkinsText(text, colorOf(color), modifier, typography.style.textStyleFor())

/** Text in a typography [style] drawn in [family], in the ambient content colour. */
@Composable
fun TokenText(text: String, family: Typography.Family, style: Typography.Style, modifier: Modifier = Modifier) =
    HawkinsText(
        text,
        LocalContentColor.current,
        modifier,
        when (family) {
            Typography.Family.Platform -> style.textStyleFor().copy(fontFamily = FontFamily.Default)
        },
    )

/** The image loader's name for [HawkinsText] with plain-text tokens. */
@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyleToken,
    color: TextColorToken,
    textAlign: TextAlign? = null,
) = HawkinsText(text, resolveColor(color, LocalTheme.current), modifier, style.style.textStyleFor(), textAlign)

/** The kids welcome screen's form: a colour and a style of [Tokens]. */
@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Tokens.ColorToken,
    style: Tokens.Typography,
    textAlign: TextAlign? = null,
) = HawkinsText(text, resolveColor(color, LocalTheme.current), modifier, style.style.textStyleFor(), textAlign)

/** The discovery menu's profile button's form: a colour and a style of [Tokens] at [fontSize], cut to [maxLines]. */
@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Tokens.ColorToken,
    typography: Tokens.TypographyToken,
    fontSize: androidx.compose.ui.unit.TextUnit = androidx.compose.ui.unit.TextUnit.Unspecified,
    overflow: androidx.compose.ui.text.style.TextOverflow = androidx.compose.ui.text.style.TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
) = androidx.compose.material3.Text(
    text = text, modifier = modifier, color = resolveColor(color, LocalTheme.current), fontSize = fontSize,
    overflow = overflow, softWrap = softWrap, maxLines = maxLines, style = typography.style.textStyleFor(),
)

/** The confirmed profile card's form: a resolved colour and a [ProfileTokens.TextStyle], cut to [maxLines]. */
@Composable
fun Text(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
    style: com.netflix.hawkins.consumer.tokens.ProfileTokens.TextStyle,
    fontSize: androidx.compose.ui.unit.TextUnit = androidx.compose.ui.unit.TextUnit.Unspecified,
    overflow: androidx.compose.ui.text.style.TextOverflow = androidx.compose.ui.text.style.TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
) = androidx.compose.material3.Text(
    text = text, modifier = modifier, color = color, fontSize = fontSize, overflow = overflow, softWrap = softWrap,
    maxLines = maxLines, style = style.style.textStyleFor(),
)

/** The account transfer dialog's form: a colour and a style of [Tokens]. */
@Composable
fun HawkinsText(
    text: String,
    modifier: Modifier = Modifier,
    color: Tokens.ColorTokens,
    textTypeToken: Tokens.TypographyTokens,
) = HawkinsText(text, resolveColor(color, LocalTheme.current), modifier, textTypeToken.style.textStyleFor())

/** The offline hint's form: a colour token and a [Token.Typography] style given as its font style. */
@Composable
fun Text(
    text: String,
    color: com.netflix.hawkins.consumer.tokens.color.ColorToken,
    hawkinsFontStyle: com.netflix.hawkins.consumer.tokens.Token.Typography,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
) = androidx.compose.material3.Text(
    text = text, modifier = modifier, color = resolveColor(color, LocalTheme.current),
    style = hawkinsFontStyle.style.textStyleFor(), textAlign = textAlign, maxLines = maxLines,
)
