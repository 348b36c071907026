package com.netflix.hawkins.consumer.component.ripple

import androidx.compose.material3.RippleConfiguration
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.color.ColorToken
import com.netflix.hawkins.consumer.tokens.compose.resolveColor

/** A ripple tinted with the colour token [boundColor] resolved for [theme]. */
class HawkinsRippleConfiguration(val theme: Theme, val boundColor: ColorToken)

/** The checkbox's name for [HawkinsRippleConfiguration]. */
typealias RippleSpec = HawkinsRippleConfiguration

/** The selectable chip's name for [HawkinsRippleConfiguration]. */
typealias HawkinsRipple = HawkinsRippleConfiguration

fun HawkinsRippleConfiguration.toRippleConfiguration(): RippleConfiguration =
    RippleConfiguration(color = resolveColor(boundColor, theme))

fun rippleConfiguration(spec: HawkinsRippleConfiguration): RippleConfiguration = spec.toRippleConfiguration()

/** The number pad's name for [HawkinsRippleConfiguration]. */
typealias RippleStyle = HawkinsRippleConfiguration
