/*
 * Holds two optional values, each Optional.Absent unless given, with value equality, so instances
 * whose fields are both Absent or wrap equal values compare and hash alike.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class AuthType(
    val runTest: Optional<RunTest> = Optional.Absent,
    val session: Optional<Session> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AuthType) return false
    if (runTest != other.runTest) return false
    if (session != other.session) return false
    return true
  }

  /**
   * Combines as 31 * hash(runTest) + hash(session), which keeps hashCode consistent with the
   * field-by-field equals above.
   */
  override fun hashCode(): Int {
    var result = runTest.hashCode()
    result = 31 * result + session.hashCode()
    return result
  }

  override fun toString(): String =
      "AuthType(diff=$runTest, set=$session)"
}
