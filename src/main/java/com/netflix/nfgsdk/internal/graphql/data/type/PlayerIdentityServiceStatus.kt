package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * Holds two optional fields that may each be absent, present with a value, or present as null.
 * Equality and the hash depend on both fields, in order.
 */
class PlayerIdentityServiceStatus(
  val base: Optional<RunTest?> = Optional.Absent,
  val capabilitiesByButton: Optional<Session?> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PlayerIdentityServiceStatus) return false
    // An absent base and a base present as null are different Optional values, so instances that
    // differ only this way are unequal.
    if (base != other.base) return false
    if (capabilitiesByButton != other.capabilitiesByButton) return false
    return true
  }

  override fun hashCode(): Int {
    var result = base.hashCode()
    // Same order-sensitive mix: base hash 1 and capabilitiesByButton hash 0 give 31, while the
    // reverse gives 1.
    result = 31 * result + capabilitiesByButton.hashCode()
    return result
  }

  override fun toString(): String = "PlayerIdentityServiceStatus(getMetric=$base, diff=$capabilitiesByButton)"
}
