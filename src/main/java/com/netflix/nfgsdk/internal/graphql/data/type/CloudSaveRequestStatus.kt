/*
 * Holds one optional, nullable value, and equality and hashing follow it alone. An explicit
 * Present(null) is therefore not equal to the Absent default.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class CloudSaveRequestStatus(
    val base: Optional<ErrorReason?> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CloudSaveRequestStatus) return false
    if (base != other.base) return false
    return true
  }

  override fun hashCode(): Int =
      base.hashCode()

  override fun toString(): String =
      "CloudSaveRequestStatus(diff=$base)"
}
