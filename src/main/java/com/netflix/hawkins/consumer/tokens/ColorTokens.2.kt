package com.netflix.hawkins.consumer.tokens

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.netflix.hawkins.consumer.tokens.MetricMode
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.color.ColorToken

/** Returns the [Color] based on current [LocalMetricMode] [MetricMode] value. */
@Composable
public fun ColorToken.composeColor(): Color {
  // Reading the composition local here makes callers recompose when the provided mode changes.
  val metric = LocalMetricMode.current
  // A token with no entry for the current mode throws rather than falling back to the other mode.
  val values = modeValues()[metric] ?: throw IllegalArgumentException("Could not find $metric color values")

  return Color(
    red = values.red(),
    green = values.green(),
    blue = values.blue(),
    alpha = values.alpha(),
  )
}

/**
 * Returns the [Color] based on the [theme] mode value.
 *
 * @param theme [Theme] enum to get the color variant from the token.
 */
@Deprecated(
  message = "Please use the `composeColor()` composable function. " +
    "This non composable function will be removed as " +
    "isn't compatible with metrics adoption visualisation.",
  replaceWith = ReplaceWith("this.composeColor()"),
)
public fun ColorToken.composeColor(theme: Theme): Color {
  // Maps Theme onto MetricMode so both overloads read the same modeValues() table.
  val metric = when (theme) {
    Theme.Dark -> MetricMode.Dark
    Theme.Light -> MetricMode.Light
  }
  val values = modeValues()[metric] ?: throw IllegalArgumentException("Could not find $theme color values")

  return Color(
    red = values.red(),
    green = values.green(),
    blue = values.blue(),
    alpha = values.alpha(),
  )
}
