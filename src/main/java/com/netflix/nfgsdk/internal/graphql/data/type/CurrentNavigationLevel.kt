package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * Input wrapper. An Absent navigationLevel is left out of the request, while Present(null) sends
 * an explicit null.
 */
class CurrentNavigationLevel(
  val navigationLevel: Optional<NavigationLevel> = Optional.Absent
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CurrentNavigationLevel) return false
    if (navigationLevel != other.navigationLevel) return false
    return true
  }

  override fun hashCode(): Int {
    var result = navigationLevel.hashCode()
    return result
  }

  override fun toString(): String = "getCurrentNavigationLevel(getMetric=$navigationLevel)"

}
