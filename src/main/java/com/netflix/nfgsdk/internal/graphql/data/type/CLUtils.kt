/*
 * Holds one optional value with value equality. hashCode returns the field's own hash, so it stays
 * consistent with equals.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class CLUtils(
    val runTest: Optional<RunTest> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CLUtils) return false
    if (runTest != other.runTest) return false
    return true
  }

  override fun hashCode(): Int =
      runTest.hashCode()

  override fun toString(): String =
      "CLUtils(putMetric=$runTest)"
}
