package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * Holds runType, not runTest; the Optional.Absent default keeps the field out of requests.
 */
class SignedOut(
  val runType: Optional<RunType?> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SignedOut) return false
    if (runType != other.runType) return false

    return true
  }

  override fun hashCode(): Int = runType.hashCode()

  override fun toString(): String = "SignedOut(" +
      "CompositeMetrics=$runType" +
      ")"
}
