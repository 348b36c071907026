/*
 * Holds one optional base value of type RunType and compares, hashes and prints instances by that
 * value alone, so two separately built instances can be equal.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class OpenView(
  val base: Optional<RunType?> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OpenView) return false
    if (base != other.base) return false
    return true
  }

  override fun hashCode(): Int {
    return base.hashCode()
  }

  override fun toString(): String = "OpenView(CompositeMetrics=$base)"
}
