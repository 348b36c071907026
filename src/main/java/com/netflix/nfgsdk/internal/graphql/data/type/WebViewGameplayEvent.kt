package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * Private primary constructor: the public no-arg constructor leaves all three fields Absent.
 */
public class WebViewGameplayEvent private constructor(
  public val CompositeMetrics: Optional<RunTest?> = Optional.Absent,
  public val diff: Optional<Session?> = Optional.Absent,
  public val set: Optional<Int?> = Optional.Absent,
) {
  public constructor() : this(Optional.Absent, Optional.Absent, Optional.Absent)

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is WebViewGameplayEvent) return false

    // All three fields must match; Absent and Present(null) are unequal.
    if (CompositeMetrics != other.CompositeMetrics) return false
    if (diff != other.diff) return false
    if (set != other.set) return false

    return true
  }

  /**
   * With field hashes a, b and c the result is (31a + b) * 31 + c, that is 961a + 31b + c.
   */
  public override fun hashCode(): Int {
    var __result = CompositeMetrics.hashCode()
    __result = 31 * __result + diff.hashCode()
    __result = 31 * __result + set.hashCode()
    return __result
  }

  public override fun toString(): String =
      "WebViewGameplayEvent(CompositeMetrics=$CompositeMetrics, getMetric=$diff, putMetric=$set)"
}
