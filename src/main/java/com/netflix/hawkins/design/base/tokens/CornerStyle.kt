package com.netflix.hawkins.design.base.tokens

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/**
 * Each entry gets its own shape, built once when the enum class loads: the Top style rounds only
 * the two top corners.
 */
public enum class CornerStyle {
  CornerExtraSmall,
  CornerExtraSmallTop;

  public val shape: RoundedCornerShape =
    if (name.endsWith("Top")) RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp) else RoundedCornerShape(4.dp)

  public fun toRoundedCornerShape(): RoundedCornerShape = shape
}
