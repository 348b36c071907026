/*
 * Renders a section title of a social screen in the Heading typography and primary text colour,
 * marked as a heading for accessibility.
 */
package com.netflix.games.social.ui.components.header

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.color.tokenColor
import com.netflix.hawkins.consumer.tokens.semantic.ColorToken
import com.netflix.hawkins.consumer.tokens.semantic.TypographyToken

/** The title of a section of a social screen. */
@Composable
fun SectionHeader(text: String, modifier: Modifier = Modifier) {
    // heading() lets screen readers such as TalkBack jump from section to section. The caller's
    // modifier is kept, and the semantics are added after it.
    HawkinsText(
        text = text,
        modifier = modifier.semantics { heading() },
        typography = TypographyToken.Heading,
        color = tokenColor(ColorToken.TextPrimary),
    )
}
