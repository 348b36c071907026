/*
 * Shows a Hawkins icon at its small size, centred on a 24 dp circle filled with the icon
 * background colour token.
 */
package com.netflix.games.social.ui.components.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.component.icon.HawkinsIconImage as Icon
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.color.tokenColor
import com.netflix.hawkins.consumer.tokens.semantic.ColorToken

@Composable
fun IconCircle(icon: HawkinsIcon) {
    // The circle is fixed at 24 dp and callers cannot pass a modifier, so only the parent layout
    // decides where it sits.
    Box(
        modifier =
            Modifier
                .size(24.dp)
                .background(
                    color = tokenColor(ColorToken.IconBackground),
                    shape = CircleShape,
                ),
        contentAlignment = Alignment.Center,
    ) {
        // A null content description makes accessibility services skip the icon, so any meaning
        // must come from the content around it.
        Icon(
            icon = icon,
            contentDescription = null,
            size = HawkinsIconSize.Small,
        )
    }
}
