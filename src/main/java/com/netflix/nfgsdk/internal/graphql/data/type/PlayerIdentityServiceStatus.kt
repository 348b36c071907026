package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class PlayerIdentityServiceStatus(
  val runTest: Optional<RunTest> = Optional.Absent,
  val session: Optional<Session> = Optional.Absent,
) {
  /**
   * Same fields and equality rules as PlayerIdentityResult, but a distinct class, so instances of
   * the two never compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PlayerIdentityServiceStatus) return false
    if (runTest != other.runTest) return false
    if (session != other.session) return false
    return true
  }

  override fun hashCode(): Int {
    var result = runTest.hashCode()
    result = 31 * result + session.hashCode()
    return result
  }

  override fun toString(): String = "PlayerIdentityServiceStatus(getMetric=$runTest, diff=$session)"
}
