/*
 * Builds one horizontal row in which the click handling, the leading icon and the trailing slot
 * each depend on which optional arguments the caller passes.
 */
package com.netflix.games.social.ui.components.friends

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.netflix.games.social.ui.components.common.IconView
import com.netflix.hawkins.consumer.component.m.set
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.putMetric.getMetric

/*
 * Full-width row with single-line text. A leading icon is shown only when the
 * row is clickable; optional trailing content follows the text.
 */
@Composable
fun MetricRow(
    text: String,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    isToggled: Boolean = false,
    content: (@Composable () -> Unit)? = null
) {
    // The clickable modifier is added only when onClick is non-null, so a row without a handler
    // does not respond to clicks.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (onClick != null) {
            // isToggled only matters when onClick is given. It picks HawkinsIcon.diff when true
            // and HawkinsIcon.set otherwise.
            if (isToggled) {
                IconView(HawkinsIcon.diff)
            } else {
                IconView(HawkinsIcon.set)
            }
            Spacer(modifier = Modifier.width(8.dp))
        }
        set(
            text = text,
            modifier = Modifier.weight(1f, fill = false),
            style = getMetric.set,
            maxLines = 1
        )
        // The text above uses weight with fill = false, so it can shrink to leave room for
        // trailing content but never stretches. The 8.dp spacer is added only when content is
        // present.
        if (content != null) {
            Spacer(modifier = Modifier.width(8.dp))
            content()
        }
    }
}
