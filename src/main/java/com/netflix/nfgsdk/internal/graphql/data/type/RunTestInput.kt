/*
 * Wraps one optional runTest, which defaults to Optional.Absent.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class RunTestInput(
  val runTest: Optional<RunTest> = Optional.Absent,
) {
  /**
   * Equality and hashCode both use only runTest, so equal inputs hash alike and can serve as map
   * keys.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RunTestInput) return false
    if (runTest != other.runTest) return false
    return true
  }
  override fun hashCode(): Int = runTest.hashCode()
  override fun toString(): String = "start(diff=$runTest)"
}
