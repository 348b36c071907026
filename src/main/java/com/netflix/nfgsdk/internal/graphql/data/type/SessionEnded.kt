package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * Same shape as SessionCanceled, but equals still rejects a SessionCanceled holding the same
 * runTest.
 */
class SessionEnded(
  val runTest: Optional<RunTest?> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SessionEnded) return false
    if (runTest != other.runTest) return false

    return true
  }

  override fun hashCode(): Int = runTest.hashCode()

  override fun toString(): String = "SessionEnded(" +
      "CompositeMetrics=$runTest" +
      ")"
}
