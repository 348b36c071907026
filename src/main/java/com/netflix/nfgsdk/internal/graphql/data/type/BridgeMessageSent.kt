/*
 * Holds two optional values whose type arguments are nullable. Equality and hashing are field by
 * field, and the hash is combined with the usual 31 multiplier.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class BridgeMessageSent(
    val base: Optional<RunTest?> = Optional.Absent,
    val capabilitiesByButton: Optional<Session?> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BridgeMessageSent) return false
    // Present(null) and Absent are different values here, so an explicit null stays distinct from
    // an omitted field in both equals and hashCode.
    if (base != other.base) return false
    if (capabilitiesByButton != other.capabilitiesByButton) return false
    return true
  }

  override fun hashCode(): Int {
    var result = base.hashCode()
    result = 31 * result + capabilitiesByButton.hashCode()
    return result
  }

  override fun toString(): String =
      "BridgeMessageSent(diff=$base, putMetric=$capabilitiesByButton)"
}
