/*
 * Holds one optional RunType, which defaults to Optional.Absent so that the field is left out
 * rather than sent.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class getMetric(
  @get:JvmName("diff")
  val runType: Optional<RunType> = Optional.Absent,
) {
  override fun toString() : String = "getMetric(CompositeMetrics=$runType)"
}
