package com.netflix.hawkins.consumer.component.icon

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.compose.LocalTheme
import com.netflix.hawkins.consumer.tokens.compose.color

/**
 * Displays a scalable Hawkins icon. The colour is set using the contentColor property from [LocalContentColor].
 *
 * @param icon The overridden icon glyph to display.
 * @param contentDescription The contentDescription description for the icon.
 * @param modifier The modifier to be applied to the icon.
 * @param size Override the icon size from standard [HawkinsIconSize.Standard].
 * @param color The overridden tint color.
 */
@Composable
fun HawkinsIconImage(
    icon: HawkinsIcon,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    size: HawkinsIconSize = HawkinsIconSize.Standard,
    color: Color? = null
) {
    // Each size picks its own drawable resource rather than scaling one asset. The when is
    // exhaustive, so a new HawkinsIconSize will not compile until it is mapped here.
    val iconRes = when (size) {
        HawkinsIconSize.Small -> icon.small
        HawkinsIconSize.Standard -> icon.standard
        HawkinsIconSize.Large -> icon.large
        HawkinsIconSize.Jumbo -> icon.jumbo
    }
    val painter = painterResource(iconRes)
    // An explicit color always wins. Null falls back to the ambient LocalContentColor, so the icon
    // follows the content colour around it.
    val tint = color ?: LocalContentColor.current

    return Icon(
        painter,
        contentDescription,
        modifier = modifier,
        tint
    )
}

/**
 * Displays a scalable Hawkins icon.
 *
 * @param icon The desired icon glyph to display.
 * @param contentDescription The accessibility description for the icon.
 * @param modifier The modifier to be applied to the icon.
 * @param theme The desired theme to grab the icon color metrics from. Defaults to the current theme.
 * @param size Override the icon size from standard [HawkinsIconSize.Standard].
 * @param metrics The overridden color metrics of the icon.
 */
@Composable
fun HawkinsIconImageWithMetrics(
    icon: HawkinsIcon,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    theme: Theme = LocalTheme.current,
    size: HawkinsIconSize = HawkinsIconSize.Standard,
    metrics: Token.Color? = null
) {
    // Null metrics gives a null color, so the icon uses LocalContentColor. The theme is read only
    // when metrics is set.
    HawkinsIconImage(
        icon = icon,
        contentDescription = contentDescription,
        modifier = modifier,
        size = size,
        color = metrics?.let { it.color(theme) }
    )
}
