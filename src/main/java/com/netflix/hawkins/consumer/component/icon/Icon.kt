package com.netflix.hawkins.consumer.component.icon

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.color.ColorToken
import com.netflix.hawkins.consumer.tokens.color.colorOf

/** The offline hint's form of [HawkinsIconImage]: a glyph at [iconSize], tinted with a colour token. */
@Composable
fun Icon(
    icon: HawkinsIcon,
    iconSize: HawkinsIconSize,
    contentDescription: String?,
    color: ColorToken,
    modifier: Modifier = Modifier,
) = HawkinsIconImage(icon, contentDescription, modifier, iconSize, colorOf(color))
