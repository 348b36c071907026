/*
 * Shows a player's handle as a single secondary label: a small controller icon, a narrow gap, then
 * the handle's text, centred against each other.
 */
package com.netflix.mediaclient.ui.common.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.component.icon.HawkinsIconView
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.HawkinsTokens.ColorTokens
import com.netflix.hawkins.consumer.tokens.HawkinsTokens.TypographyTokens

/** A player's game [handle] on one line, after the game handle's icon. */
@Composable
fun HandleWithIcon(handle: String, modifier: Modifier = Modifier) {
    // Centring vertically keeps the small icon level with the middle of the text line, whatever
    // the text's height.
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // The icon and the text use the same secondary colour, so together they read as one muted
        // label.
        HawkinsIconView(icon = HawkinsIcon.GameController, size = HawkinsIconSize.Small, color = ColorTokens.TextSecondary)
        Spacer(Modifier.size(4.dp))
        // A long handle is kept to one line, so the row's height stays fixed.
        HawkinsText(text = handle, color = ColorTokens.TextSecondary, typography = TypographyTokens.Body, maxLines = 1)
    }
}
