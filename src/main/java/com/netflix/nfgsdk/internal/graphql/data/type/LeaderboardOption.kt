package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * Fields default to Optional.Absent, so unset ones are left out of the request rather than sent as
 * null.
 */
data class LeaderboardOption(
  val first: Optional<String> = Optional.Absent,
  val cpuFrequencyMetrics: Optional<CpuFrequencyMetrics> = Optional.Absent,
  val third: Optional<String> = Optional.Absent,
  val fourth: Optional<String> = Optional.Absent
) {
  // Printed labels differ from the property names.
  override fun toString(): String {
    return "LeaderboardOption(getMetric=$first, putMetric=$cpuFrequencyMetrics, set=$third, CompositeMetrics=$fourth)"
  }
}
