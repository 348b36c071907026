package com.netflix.hawkins.consumer.component.icon

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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

/** The option rows' form: [imageVector] at the standard size, tinted with a resolved [tint]. */
@Composable
fun Icon(imageVector: HawkinsIcon, contentDescription: String?, modifier: Modifier = Modifier, tint: Color) =
    HawkinsIconImage(imageVector, contentDescription, modifier, color = tint)

/** The profile card's form: [icon] at [size], tinted with a resolved [tint]. */
@Composable
fun Icon(icon: HawkinsIcon, contentDescription: String?, size: HawkinsIconSize, tint: Color, modifier: Modifier = Modifier) =
    HawkinsIconImage(icon, contentDescription, modifier, size, tint)

/** The player card's form: [icon] at [size], tinted with a colour token. */
@Composable
fun Icon(icon: HawkinsIcon, contentDescription: String?, size: HawkinsIconSize, color: ColorToken, modifier: Modifier = Modifier) =
    Icon(icon, size, contentDescription, color, modifier)
