package com.netflix.hawkins.design.base.tokens

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/**
 * Each entry gets its own shape, built once when the enum class loads.
 */
public enum class CornerStyle {
  CornerExtraSmall,
  CornerExtraSmallTop;

  public val shape: RoundedCornerShape = RoundedCornerShape(4.dp)
}
