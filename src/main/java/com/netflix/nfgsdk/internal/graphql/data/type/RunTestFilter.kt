/*
 * Models a GraphQL input filter holding one optional runTest value, which outside code can only
 * create through the no-argument constructor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class RunTestFilter private constructor(
  val runTest: Optional<RunTest>
) {
  /**
   * Passes Optional.Absent, so every instance built outside this class has runTest absent and all
   * of them compare equal.
   */
  constructor() : this(Optional.Absent)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RunTestFilter) return false
    if (runTest != other.runTest) return false
    return true
  }

  override fun hashCode(): Int = runTest.hashCode()

  override fun toString(): String = "toError(putMetric=$runTest)"
}
