/*
 * Optional-input holder with one runTest field; equality and hash both follow that single
 * Optional.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class CloudSaveWriteType private constructor(
  val runTest: Optional<RunTest>
) {
  /**
   * Public entry point: runTest is always Optional.Absent, since the full constructor is private.
   */
  constructor() : this(Optional.Absent)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CloudSaveWriteType) return false
    if (runTest != other.runTest) return false
    return true
  }

  override fun hashCode(): Int {
    return runTest.hashCode()
  }

  override fun toString(): String = "CloudSaveWriteType(set=$runTest)"
}
