/*
 * Holds two Apollo Optional fields, runTest and session; equals checks both, and hashCode combines
 * them with the usual multiply-by-31 step.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class ContextListener private constructor(
  val runTest: Optional<RunTest>,
  val session: Optional<Session>
) {
  /**
   * Only public constructor, so both fields start Absent; any two such instances are equal and
   * share a hash.
   */
  constructor() : this(Optional.Absent, Optional.Absent)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ContextListener) return false
    if (runTest != other.runTest) return false
    if (session != other.session) return false
    return true
  }

  override fun hashCode(): Int {
    var result = runTest.hashCode()
    result = 31 * result + session.hashCode()
    return result
  }

  override fun toString(): String = "ContextListener(putMetric=$runTest, set=$session)"
}
