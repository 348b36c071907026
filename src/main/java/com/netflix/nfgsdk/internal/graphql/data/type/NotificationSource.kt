/*
 * Holds one optional base value of type NavigationLevel and compares, hashes and prints instances
 * by that value alone, so two separately built instances can be equal.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class NotificationSource(
  val base: Optional<NavigationLevel?> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NotificationSource) return false
    if (base != other.base) return false
    return true
  }

  override fun hashCode(): Int {
    return base.hashCode()
  }

  override fun toString(): String = "NotificationSource(set=$base)"
}
