/*
 * Pairs an optional runTest value with an optional nested Session, both Absent by default, so a
 * whole Session can be included or left out.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class SlotStatus(
  val runTest: Optional<RunTest?> = Optional.Absent,
  val session: Optional<Session?> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SlotStatus) return false
    if (runTest != other.runTest) return false
    if (session != other.session) return false

    return true
  }

  /**
   * Computes 31 * runTest hash + session hash, so hashes 1 and 2 give 33. A nested Session adds
   * its own nine-field hash.
   */
  override fun hashCode(): Int {
    var result = runTest.hashCode()
    result = 31 * result + session.hashCode()
    return result
  }

  override fun toString(): String = "SlotStatus(" +
      "CompositeMetrics=$runTest, " +
      "putMetric=$session" +
      ")"
}
