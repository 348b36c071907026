/*
 * Wraps two optional values and exposes them through accessor methods as well as properties.
 * Equality and hashing are value-based over both fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class BlockStatusAsync(
    val base: Optional<RunTest> = Optional.Absent,
    val capabilitiesByButton: Optional<Session> = Optional.Absent,
) {
  /**
   * Returns the stored Optional itself. The nullable type argument only widens the declared type
   * that callers see.
   */
  fun base(): Optional<RunTest?> = base
  fun capabilitiesByButton(): Optional<Session?> = capabilitiesByButton

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BlockStatusAsync) return false
    if (base != other.base) return false
    if (capabilitiesByButton != other.capabilitiesByButton) return false
    return true
  }

  /**
   * Combines as 31 * hash(base) + hash(capabilitiesByButton), so swapping two different values
   * between the fields usually changes the hash.
   */
  override fun hashCode(): Int {
    var result = base.hashCode()
    result = 31 * result + capabilitiesByButton.hashCode()
    return result
  }

  override fun toString(): String =
      "BlockStatusAsync(CompositeMetrics=$base, getMetric=$capabilitiesByButton)"
}
