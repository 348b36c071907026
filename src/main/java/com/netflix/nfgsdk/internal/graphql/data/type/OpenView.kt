package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * Equality and hash depend only on runType, so instances holding equal Optionals compare equal.
 */
class OpenView(
  val runType: Optional<RunType> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OpenView) return false
    if (runType != other.runType) return false
    return true
  }

  override fun hashCode(): Int {
    return runType.hashCode()
  }

  override fun toString(): String = "OpenView(CompositeMetrics=$runType)"
}
