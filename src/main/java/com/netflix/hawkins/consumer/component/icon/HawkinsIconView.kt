package com.netflix.hawkins.consumer.component.icon

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.color.ColorToken
import com.netflix.hawkins.consumer.tokens.color.tokenColor

/** A decorative Hawkins [icon] at [size], tinted with a colour token. */
@Composable
fun HawkinsIconView(
    modifier: Modifier = Modifier,
    icon: HawkinsIcon,
    size: HawkinsIconSize = HawkinsIconSize.Standard,
    color: ColorToken,
) = HawkinsIconImage(icon, null, modifier, size, tokenColor(color))
