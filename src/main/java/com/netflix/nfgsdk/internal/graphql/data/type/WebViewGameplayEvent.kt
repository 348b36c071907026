/*
 * Holds three optional values, the last an Int, with field-by-field equality and hashing; only the
 * no-argument constructor is public, leaving all three Absent.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

public class WebViewGameplayEvent private constructor(
  public val base: Optional<RunTest?> = Optional.Absent,
  public val capabilitiesByButton: Optional<Session?> = Optional.Absent,
  public val maxTotalButtons: Optional<Int?> = Optional.Absent,
) {
  public constructor() : this(Optional.Absent, Optional.Absent, Optional.Absent)

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is WebViewGameplayEvent) return false

    if (base != other.base) return false
    if (capabilitiesByButton != other.capabilitiesByButton) return false
    if (maxTotalButtons != other.maxTotalButtons) return false

    return true
  }

  /**
   * Folds the hashes in declaration order as 31 * (31 * a + b) + c; for hashes 1, 2 and 3 this
   * gives 1026, and Int overflow wraps.
   */
  public override fun hashCode(): Int {
    var __result = base.hashCode()
    __result = 31 * __result + capabilitiesByButton.hashCode()
    __result = 31 * __result + maxTotalButtons.hashCode()
    return __result
  }

  public override fun toString(): String =
      "WebViewGameplayEvent(CompositeMetrics=$base, getMetric=$capabilitiesByButton, putMetric=$maxTotalButtons)"
}
