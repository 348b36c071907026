package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class BlockStatusAsync(
    val runTest: Optional<RunTest> = Optional.Absent,
    val session: Optional<Session> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BlockStatusAsync) return false
    if (runTest != other.runTest) return false
    if (session != other.session) return false
    return true
  }

  /**
   * Fields are combined with factor 31, matching equals, so equal instances hash alike.
   */
  override fun hashCode(): Int {
    var result = runTest.hashCode()
    result = 31 * result + session.hashCode()
    return result
  }

  /**
   * Printed labels differ from the property names.
   */
  override fun toString(): String =
      "BlockStatusAsync(CompositeMetrics=$runTest, getMetric=$session)"
}
