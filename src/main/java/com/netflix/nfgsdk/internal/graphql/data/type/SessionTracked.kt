/*
 * Holds one optional runTest value that is Absent by default. Equals, hashCode and toString depend
 * on it alone, so an Absent instance and a Present(null) instance are unequal.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class SessionTracked(
  val runTest: Optional<RunTest?> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SessionTracked) return false
    if (runTest != other.runTest) return false

    return true
  }

  override fun hashCode(): Int = runTest.hashCode()

  override fun toString(): String = "SessionTracked(" +
      "CompositeMetrics=$runTest" +
      ")"
}
