/*
 * Wraps an optional RunTest value that defaults to Optional.Absent, so the field is left out
 * unless it is set.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class NavigationLevelCollectornavigationLevels1(
  val value: Optional<RunTest> = Optional.Absent
) {
  /**
   * The printed label is putMetric, not the property name.
   */
  override fun toString(): String = "NavigationLevelCollectornavigationLevels1(putMetric=$value)"
}
