/*
 * Holds one optional runTest value whose type argument is non-null, so it is either absent or
 * present with a RunTest. Equality and the hash use runTest only.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class PlayerIdentity(
  val runTest: Optional<RunTest> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PlayerIdentity) return false
    if (runTest != other.runTest) return false
    return true
  }

  override fun hashCode(): Int {
    return runTest.hashCode()
  }

  override fun toString(): String = "PlayerIdentity(diff=$runTest)"
}
