/*
 * Wraps one optional RunType in a value object whose equality and hash come only from that
 * Optional. The default, Optional.Absent, leaves the value unset, and two Absent instances compare
 * equal.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class InitializationRestart(
  val runType: Optional<RunType> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is InitializationRestart) return false
    if (runType != other.runType) return false
    return true
  }

  override fun hashCode(): Int = runType.hashCode()

  override fun toString(): String = "InitializationRestart(getMetric=$runType)"
}
