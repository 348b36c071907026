/*
 * Wraps one optional runTest value as a GraphQL input object; two instances are equal exactly when
 * their runTest values are equal.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class SizeInput(
  val runTest: Optional<RunTest>
) {
  /**
   * Leaves runTest as Optional.Absent, so the field is not sent.
   */
  constructor() : this(Optional.Absent)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SizeInput) return false
    if (runTest != other.runTest) return false
    return true
  }

  /**
   * Hash follows runTest alone, matching equals.
   */
  override fun hashCode(): Int = runTest.hashCode()

  override fun toString(): String = "getSize(set=$runTest)"
}
