/*
 * Holds a single optional value with value equality. Two instances built with no argument are
 * equal, because both hold Optional.Absent.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class BridgeMessageDirection(
    val runTest: Optional<RunTest> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BridgeMessageDirection) return false
    if (runTest != other.runTest) return false
    return true
  }

  override fun hashCode(): Int =
      runTest.hashCode()

  override fun toString(): String =
      "BridgeMessageDirection(diff=$runTest)"
}
