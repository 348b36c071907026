/*
 * Holds two Apollo Optional fields, base and runTest, with equality and hashing over both in
 * declaration order.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class Command private constructor(
  val base: Optional<RunType?>,
  val runTest: Optional<RunTest> = Optional.Absent
) {
  /**
   * Only public constructor; both fields end up Absent, base explicitly and runTest through its
   * default.
   */
  constructor() : this(Optional.Absent)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Command) return false
    if (base != other.base) return false
    if (runTest != other.runTest) return false
    return true
  }

  override fun hashCode(): Int {
    var result = base.hashCode()
    result = 31 * result + runTest.hashCode()
    return result
  }

  override fun toString(): String = "Command(diff=$base, CompositeMetrics=$runTest)"
}
