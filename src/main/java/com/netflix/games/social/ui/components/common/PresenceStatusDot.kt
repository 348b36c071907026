/*
 * Picks a shape for a presence state: a filled circle in the available colour, a 2 dp ring in the
 * away colour, or nothing at all.
 */
package com.netflix.games.social.ui.components.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.netflix.games.social.ui.models.PresenceState as PresenceStatus
import com.netflix.hawkins.consumer.tokens.color.tokenColor
import com.netflix.hawkins.consumer.tokens.semantic.ColorToken
import com.netflix.mediaclient.ui.common.compose.Circle
import com.netflix.mediaclient.ui.common.compose.Ring

@Composable
fun PresenceStatusDot(
    modifier: Modifier = Modifier,
    status: PresenceStatus,
) {
    when (status) {
        PresenceStatus.Available ->
            Circle(
                color = tokenColor(ColorToken.StatusAvailable),
                modifier = modifier,
            )
        PresenceStatus.Away ->
            Ring(
                color = tokenColor(ColorToken.StatusAway),
                strokeWidth = 2.dp,
                modifier = modifier,
            )
        // NA emits no composable, so the passed modifier is dropped and no space is taken.
        PresenceStatus.NA -> {}
    }
}
