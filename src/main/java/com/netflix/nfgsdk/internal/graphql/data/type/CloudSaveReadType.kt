/*
 * Holds one optional value with value equality. Two instances are equal when both are Absent or
 * both wrap equal values.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class CloudSaveReadType(
    val runType: Optional<RunType> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CloudSaveReadType) return false
    if (runType != other.runType) return false
    return true
  }

  override fun hashCode(): Int =
      runType.hashCode()

  override fun toString(): String =
      "CloudSaveReadType(getMetric=$runType)"
}
