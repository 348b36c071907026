package com.netflix.hawkins.consumer.component.markdown

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle

/** The styles that [markdownText] applies to headings, strong text and links. */
interface MarkdownStyles {
    val heading1: TextStyle
    val heading2: TextStyle
    val heading3: TextStyle
    val heading4: TextStyle
    val heading5: TextStyle
    val heading6: TextStyle
    val strong: TextStyle?
    val link: SpanStyle
}
