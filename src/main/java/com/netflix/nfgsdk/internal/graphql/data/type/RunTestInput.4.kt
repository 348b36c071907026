package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class RunTestInput private constructor(
  val runTest: Optional<RunTest>
) {
  /**
   * Only public constructor, so runTest is always Absent and all such instances are equal.
   */
  constructor() : this(Optional.Absent)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RunTestInput) return false
    if (runTest != other.runTest) return false
    return true
  }

  override fun hashCode(): Int = runTest.hashCode()

  override fun toString(): String = "start(diff=$runTest)"
}
