/*
 * Draws a round button that shows only an icon, and offers three parameter spellings for it; the
 * second and third only rename or reorder arguments and call the first. The second form gives a
 * disabled button an empty click handler, so it is still drawn, still focusable and still
 * announced as a button.
 */
package com.netflix.hawkins.consumer.component.button

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.component.icon.HawkinsIconView
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.HawkinsTokens.ColorTokens
import com.netflix.hawkins.consumer.tokens.color.toColor

/** A round button that shows only [icon], announced as [iconDescription]; [size] is the button's size. */
@Composable
fun HawkinsIconButton(
    type: HawkinsButtonType,
    onClick: () -> Unit,
    icon: HawkinsIcon,
    iconDescription: String,
    modifier: Modifier = Modifier,
    size: HawkinsButtonSize = HawkinsButtonSize.Standard,
) {
    // Order matters: clip comes before background and clickable, so the fill and the press ripple
    // stay inside the circle. The circle is 16.dp larger than size.size, so 24.dp gives 40.dp.
    // Only Primary gets the TextPrimary fill; every other type gets Surface.
    Box(
        modifier = modifier
            .size(size.size + 16.dp)
            .clip(CircleShape)
            .background(if (type == HawkinsButtonType.Primary) ColorTokens.TextPrimary.toColor() else ColorTokens.Surface.toColor())
            .clickable(role = Role.Button, onClick = onClick)
            .semantics { contentDescription = iconDescription },
        contentAlignment = Alignment.Center,
    ) {
        // The glyph is always Small whatever the button size, and it has no description of its
        // own, so the box's contentDescription is what is announced.
        HawkinsIconView(icon = icon, size = HawkinsIconSize.Small, color = ColorTokens.Icon)
    }
}

/** The same, as callers that name the type `buttonType` and the icon `uiIcon` write it; a disabled one takes no taps. */
@Composable
fun HawkinsIconButton(
    buttonType: HawkinsButtonType,
    onClick: () -> Unit,
    uiIcon: HawkinsIcon,
    contentDescription: String,
    modifier: Modifier = Modifier,
    size: HawkinsButtonSize = HawkinsButtonSize.Standard,
    enabled: Boolean = true,
) = HawkinsIconButton(buttonType, if (enabled) onClick else ({}), uiIcon, contentDescription, modifier, size)

/** The bottom menu's form: the icon's description named [contentDescription]. */
@Composable
fun HawkinsIconButton(
    onClick: () -> Unit,
    type: HawkinsButtonType,
    icon: HawkinsIcon,
    contentDescription: String,
    modifier: Modifier = Modifier,
    size: HawkinsButtonSize = HawkinsButtonSize.Standard,
) = HawkinsIconButton(type, onClick, icon, contentDescription, modifier, size)
