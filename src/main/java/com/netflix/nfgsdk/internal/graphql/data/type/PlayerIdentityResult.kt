/*
 * Holds two optional values, runTest and session, and neither may be present as null. Instances
 * are equal only when both fields match pairwise.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class PlayerIdentityResult(
  val runTest: Optional<RunTest> = Optional.Absent,
  val session: Optional<Session> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PlayerIdentityResult) return false
    if (runTest != other.runTest) return false
    if (session != other.session) return false
    return true
  }

  override fun hashCode(): Int {
    var result = runTest.hashCode()
    // Combines the two hashes in order. For example, runTest hash 2 and session hash 5 give
    // 31*2+5=67, while the swapped values give 31*5+2=157.
    result = 31 * result + session.hashCode()
    return result
  }

  override fun toString(): String = "PlayerIdentityResult(set=$runTest, diff=$session)"
}
