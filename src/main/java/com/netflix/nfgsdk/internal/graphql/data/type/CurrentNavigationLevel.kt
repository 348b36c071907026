package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * Input wrapper. An Absent base is left out of the request, while Present(null) sends
 * an explicit null.
 */
class CurrentNavigationLevel(
  val base: Optional<NavigationLevel> = Optional.Absent
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CurrentNavigationLevel) return false
    if (base != other.base) return false
    return true
  }

  override fun hashCode(): Int {
    var result = base.hashCode()
    return result
  }

  override fun toString(): String = "getCurrentNavigationLevel(getMetric=$base)"

}
