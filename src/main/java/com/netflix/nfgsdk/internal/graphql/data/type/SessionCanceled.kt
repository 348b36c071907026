package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * Wraps one optional runTest; the Absent default leaves it out of the serialized input entirely.
 */
class SessionCanceled(
  val runTest: Optional<RunTest?> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SessionCanceled) return false
    if (runTest != other.runTest) return false

    return true
  }

  override fun hashCode(): Int = runTest.hashCode()

  override fun toString(): String = "SessionCanceled(" +
      "set=$runTest" +
      ")"
}
