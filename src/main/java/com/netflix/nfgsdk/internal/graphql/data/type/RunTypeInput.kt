/*
 * Wraps one optional runType, which defaults to Optional.Absent.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class RunTypeInput(
  val runType: Optional<com.netflix.nfgsdk.internal.graphql.data.type.RunType> = Optional.Absent,
) {
  /**
   * Two inputs are equal when their runType Optionals are equal; hashCode below derives from the
   * same field, so the equals and hashCode contract holds.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RunTypeInput) return false
    if (runType != other.runType) return false
    return true
  }
  override fun hashCode(): Int = runType.hashCode()
  override fun toString(): String = "toString(CompositeMetrics=$runType)"
}
