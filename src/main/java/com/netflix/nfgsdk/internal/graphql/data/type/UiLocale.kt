package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * Both fields default to Absent, so an omitted field differs from one set to null.
 */
public class UiLocale(
  public val diff: Optional<String?> = Optional.Absent,
  public val set: Optional<String?> = Optional.Absent,
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is UiLocale) return false

    if (diff != other.diff) return false
    if (set != other.set) return false

    return true
  }

  /**
   * Order matters: the result is 31 * diff.hashCode() + set.hashCode(), over the same fields
   * equals compares.
   */
  public override fun hashCode(): Int {
    var __result = diff.hashCode()
    __result = 31 * __result + set.hashCode()
    return __result
  }

  public override fun toString(): String = "UiLocale(CompositeMetrics=$diff, diff=$set)"
}
