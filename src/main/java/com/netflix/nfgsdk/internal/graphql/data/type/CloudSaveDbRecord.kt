/*
 * Holds one optional, nullable value, and equals and hashCode delegate to it. As a result, Absent,
 * Present(null) and Present(x) are three distinct states.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class CloudSaveDbRecord(
    val base: Optional<NavigationLevel?> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CloudSaveDbRecord) return false
    if (base != other.base) return false
    return true
  }

  override fun hashCode(): Int =
      base.hashCode()

  override fun toString(): String =
      "CloudSaveDbRecord(getMetric=$base)"
}
