package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * runTest defaults to Absent, which leaves the field out of the request rather than sending null.
 */
class Command(
  val runTest: Optional<RunTest> = Optional.Absent
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Command) return false
    if (runTest != other.runTest) return false
    return true
  }

  override fun hashCode(): Int {
    var result = runTest.hashCode()
    return result
  }

  override fun toString(): String = "getCommand(CompositeMetrics=$runTest)"

}
