/*
 * Turns a markdown string into an AnnotatedString by parsing it with the IntelliJ markdown
 * parser's CommonMark flavour and walking the tree recursively. appendNode branches on each node's
 * type: headings, strong and emphasis push span styles and pop them in finally blocks so the
 * builder's style stack stays balanced; inline links push a URL annotation whose click calls
 * onLink; unordered list items get a bullet prefix; any other node is copied as source text with
 * backslash escapes removed. Nodes hold offsets into the source, so the same string must be passed
 * to parsing and to every appendNode call. If anything throws, onError decides between rethrowing
 * and returning the plain text.
 */
package com.netflix.hawkins.consumer.component.markdown

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import org.intellij.markdown.MarkdownElementTypes
import org.intellij.markdown.MarkdownTokenTypes
import org.intellij.markdown.ast.ASTNode
import org.intellij.markdown.ast.CompositeASTNode
import org.intellij.markdown.ast.getTextInNode
import org.intellij.markdown.flavours.commonmark.CommonMarkFlavourDescriptor
import org.intellij.markdown.parser.MarkdownParser

/**
 * Replacement function for the unescape regex: it returns the captured character, so "\*" becomes
 * "*".
 */
private fun unescape(result: MatchResult): CharSequence = result.groups[1]?.value ?: ""

private fun notifyLink(onLink: (String) -> Unit, url: String, annotation: LinkAnnotation) =
  onLink(url)

private fun AnnotatedString.Builder.appendNode(
  markdown: String,
  metrics: MarkdownStyles,
  node: ASTNode,
  depth: Int,
  onLink: (String) -> Unit,
): AnnotatedString.Builder {
  when (node.type) {
    MarkdownElementTypes.MARKDOWN_FILE,
    MarkdownElementTypes.PARAGRAPH -> {
      for (child in node.children) {
        appendNode(markdown, metrics, child, depth + 1, onLink)
      }
    }
    MarkdownElementTypes.SETEXT_1,
    MarkdownElementTypes.ATX_1,
    MarkdownElementTypes.SETEXT_2,
    MarkdownElementTypes.ATX_2,
    MarkdownElementTypes.ATX_3,
    MarkdownElementTypes.ATX_4,
    MarkdownElementTypes.ATX_5,
    MarkdownElementTypes.ATX_6 -> {
      val spanStyle =
        when (node.type) {
          MarkdownElementTypes.SETEXT_2,
          MarkdownElementTypes.ATX_2 -> metrics.heading2
          MarkdownElementTypes.ATX_3 -> metrics.heading3
          MarkdownElementTypes.ATX_4 -> metrics.heading4
          MarkdownElementTypes.ATX_5 -> metrics.heading5
          MarkdownElementTypes.ATX_6 -> metrics.heading6
          else -> metrics.heading1 // Handles SETEXT_1 and ATX_1.
        }
      // Only size, weight and family are taken from the heading TextStyle, so its colour and other
      // attributes never reach the output.
      val styleIndex =
        pushStyle(
          SpanStyle(
            fontSize = spanStyle.fontSize,
            fontWeight = spanStyle.fontWeight,
            fontFamily = spanStyle.fontFamily,
          )
        )
      try {
        // An ATX heading starts with its `#` symbols, so the children after them are processed; a
        // setext heading's text is its first child, followed by the `===` or `---` underline.
        val isSetext = node.type == MarkdownElementTypes.SETEXT_1 || node.type == MarkdownElementTypes.SETEXT_2
        for (child in if (isSetext) node.children.take(1) else node.children.drop(1)) {
          appendNode(markdown, metrics, child, depth + 1, onLink)
        }
      } finally {
        pop(styleIndex)
      }
    }
    MarkdownTokenTypes.ATX_CONTENT -> {
      // WHITE_SPACE children, such as the space after the # marks, are not appended.
      val children = node.children.filter { it.type != MarkdownTokenTypes.WHITE_SPACE }
      for (child in children) {
        appendNode(markdown, metrics, child, depth + 1, onLink)
      }
    }
    MarkdownElementTypes.STRONG -> {
      // A null strong style falls back to plain bold.
      val spanStyle =
        metrics.strong?.let {
          SpanStyle(fontSize = it.fontSize, fontWeight = it.fontWeight, fontFamily = it.fontFamily)
        } ?: SpanStyle(fontWeight = FontWeight.Bold)
      val styleIndex = pushStyle(spanStyle)
      try {
        // Strong content is wrapped in two delimiter tokens on each side: in "**hi**" the two
        // leading and two trailing "*" are dropped, leaving "hi".
        for (child in node.children.drop(2).dropLast(2)) {
          appendNode(markdown, metrics, child, depth + 1, onLink)
        }
      } finally {
        pop(styleIndex)
      }
    }
    MarkdownElementTypes.EMPH -> {
      val styleIndex = pushStyle(SpanStyle(fontStyle = FontStyle.Italic))
      try {
        // Emphasis has one delimiter token on each side, as in "*hi*".
        for (child in node.children.drop(1).dropLast(1)) {
          appendNode(markdown, metrics, child, depth + 1, onLink)
        }
      } finally {
        pop(styleIndex)
      }
    }
    MarkdownElementTypes.INLINE_LINK -> {
      // If either the destination or the text node is missing, the link is dropped entirely and
      // nothing is appended.
      val linkDest =
        node.children.lastOrNull { it.type == MarkdownElementTypes.LINK_DESTINATION } ?: return this
      val linkText =
        node.children.firstOrNull { it.type == MarkdownElementTypes.LINK_TEXT } ?: return this
      val linkContent =
        if (linkText.type == MarkdownElementTypes.LINK_TEXT && linkText.children.size >= 2) {
            val content = linkText.children.subList(1, linkText.children.size - 1)
            CompositeASTNode(MarkdownElementTypes.LINK_TEXT, content)
          } else {
            linkText
          }
      // A destination with two or fewer children produces no output, not even the link text.
      if (linkDest.children.size > 2) {
        val url = linkDest.getTextInNode(markdown).toString()
        // The link annotation is opened before the style and closed after it, so the two pops run
        // in reverse order of the pushes.
        pushLink(LinkAnnotation.Url(url, linkInteractionListener = { notifyLink(onLink, url, it) }))
        val styleIndex = pushStyle(metrics.link)
        try {
          appendNode(markdown, metrics, linkContent, depth + 1, onLink)
        } finally {
          pop(styleIndex)
        }
        // Pop with no index closes the most recently opened item, which is the link annotation.
        pop()
      }
    }
    MarkdownElementTypes.UNORDERED_LIST -> {
      // Only LIST_ITEM children are rendered; any other child of the list is skipped.
      val children = node.children.filter { it.type == MarkdownElementTypes.LIST_ITEM }
      for (child in children) {
        // Each item becomes a bullet, two tabs, its content and a newline, so "- a\n- b" yields
        // "•\t\ta\n•\t\tb\n".
        append("•\t\t")
        val grandchildren = child.children.filter { it.type != MarkdownTokenTypes.LIST_BULLET }
        for (grandchild in grandchildren) {
          appendNode(markdown, metrics, grandchild, depth + 1, onLink)
        }
        append("\n")
      }
    }
    else -> {
      // Fallback for text, whitespace, line breaks and any element type not matched above, copied
      // verbatim from its source range.
      val textInNode = node.getTextInNode(markdown).toString()
      // A backslash followed by one ASCII punctuation character is replaced by that character
      // alone, so "\_x" becomes "_x"; backslashes before other characters are kept.
      val unescaped =
        textInNode.replace("\\\\([!\"#\$%&'()*+,\\-./:;<=>?@\\[\\\\\\]^_`{|}~])".toRegex(), ::unescape)
      append(unescaped)
    }
  }
  return this
}

private fun parseMarkdown(
  markdown: String,
  metrics: MarkdownStyles,
  onLink: (String) -> Unit,
  onError: (Exception) -> Boolean,
): AnnotatedString = try {
  val flavour = CommonMarkFlavourDescriptor()
  val parsedTree = MarkdownParser(flavour).buildMarkdownTreeFromString(markdown)
  with(AnnotatedString.Builder()) {
    appendNode(markdown, metrics, parsedTree, 0, onLink)
    toAnnotatedString()
  }
} catch (e: Exception) {
  // When onError returns true, the failure is rethrown wrapped. The message carries only counts of
  // brackets, parentheses, asterisks and underscores plus the length, never the markdown text
  // itself.
  if (onError(e)) {
    throw Exception(
      "Failed to parse markdown: "
        + "${markdown.count { it == '[' }} "
        + "${markdown.count { it == ']' }} "
        + "${markdown.count { it == '(' }} "
        + "${markdown.count { it == ')' }} "
        + "${markdown.count { it == '*' }} "
        + "${markdown.count { it == '_' }} "
        + "${markdown.length}",
      e,
    )
  }
  // When onError returns false, the result is the unstyled source, with no links and no escapes
  // removed.
  AnnotatedString(markdown)
}

/**
 * Converts a markdown string in a specific subset of markdown syntax into an [AnnotatedString].
 *
 * @param markdown data string in markdown format
 * @return conversion of the data string to an [AnnotatedString]
 */
@Composable
fun markdownText(
  markdown: String,
  metrics: MarkdownStyles,
  onLink: (String) -> Unit,
  onError: (Exception) -> Boolean,
): AnnotatedString = parseMarkdown(markdown, metrics, onLink, onError)
