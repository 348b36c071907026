/*
 * Builds the default MarkdownStyles that markdownText consumes. The six heading styles are
 * resolved from the design system's typography tokens. The link style is an underlined span
 * coloured by resolving linkColor's token for the given theme. The strong style is left null, so
 * strong text falls back to plain bold.
 */
package com.netflix.hawkins.consumer.component.markdown

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import com.netflix.hawkins.consumer.component.link.LinkColor
import com.netflix.hawkins.consumer.component.link.colorToken
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Typography
import com.netflix.hawkins.consumer.tokens.compose.colorOf
import com.netflix.hawkins.consumer.tokens.compose.textStyleOf

object MarkdownDefaults {

  @JvmStatic
  @Composable
  fun createMetrics(
    theme: Theme,
    linkColor: LinkColor,
    textStyle: TextStyle,
    textStyle1: TextStyle,
    textStyle2: TextStyle,
    textStyle3: TextStyle,
    textStyle4: TextStyle,
    textStyle5: TextStyle,
    spanStyle: SpanStyle,
  ): MarkdownStyles {
    // appendNode reads only the font size, weight and family of these styles.
    val heading1Style = textStyleOf(Typography.Token.Heading1)
    val heading2Style = textStyleOf(Typography.Token.Heading2)
    val heading3Style = textStyleOf(Typography.Token.Heading3)
    val heading4Style = textStyleOf(Typography.Token.Heading4)
    val heading5Style = textStyleOf(Typography.Token.Heading5)
    val heading6Style = textStyleOf(Typography.Token.Heading6)
    val linkStyle =
      SpanStyle(
        color = colorOf(colorToken(linkColor), theme),
        textDecoration = TextDecoration.Underline,
      )
    // A new anonymous instance is returned on each call, holding the values resolved during this
    // composition.
    return object : MarkdownStyles {
      override val heading1: TextStyle = heading1Style
      override val heading2: TextStyle = heading2Style
      override val heading3: TextStyle = heading3Style
      override val heading4: TextStyle = heading4Style
      override val heading5: TextStyle = heading5Style
      override val heading6: TextStyle = heading6Style
      override val strong: TextStyle? = null
      override val link: SpanStyle = linkStyle
    }
  }
}
