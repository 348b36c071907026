/*
 * Draws one full-width, tappable entry of a menu sheet from an icon and a label. The second
 * overload reorders its arguments and forwards them to the first, so both forms draw the same row.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.icon.HawkinsIconView
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.HawkinsTokens.ColorTokens
import com.netflix.hawkins.consumer.tokens.HawkinsTokens.TypographyTokens

/** An entry of a menu sheet: its [icon] and [label] across the sheet's width; a tap calls [onClick]. */
@Composable
fun ButtonFullForSheet(
    label: String,
    icon: HawkinsIcon,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The modifiers apply in order: first the full width and the 48 dp minimum height, then the
    // click, then the padding. Because the padding comes after clickable, the whole padded row
    // takes the tap, not only the icon and the text.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .clickable(role = Role.Button, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        HawkinsIconView(icon = icon, color = ColorTokens.Icon)
        // A fixed 16 dp gap separates the label from the icon, so the label starts 16 dp plus the
        // icon's width plus 16 dp from the row's edge.
        Spacer(Modifier.size(16.dp))
        HawkinsText(text = label, color = ColorTokens.TextPrimary, typography = TypographyTokens.Body)
    }
}

/** The bottom menu's form: its label named [text]. */
@Composable
fun ButtonFullForSheet(
    icon: HawkinsIcon,
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) = ButtonFullForSheet(text, icon, modifier, onClick)
