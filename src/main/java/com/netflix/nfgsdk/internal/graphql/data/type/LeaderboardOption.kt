/*
 * Holds four optional values, each defaulting to Optional.Absent, so a field left unset stays
 * distinct from one set to null.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class LeaderboardOption(
  val appVersion: Optional<String?> = Optional.Absent,
  val appVersionState: Optional<CpuFrequencyMetrics?> = Optional.Absent,
  val osVersion: Optional<String?> = Optional.Absent,
  val sdkVersion: Optional<String?> = Optional.Absent
) {
  override fun toString(): String {
    // The printed labels differ from the property names; for example, appVersion prints as
    // getMetric.
    return "LeaderboardOption(getMetric=$appVersion, putMetric=$appVersionState, set=$osVersion, CompositeMetrics=$sdkVersion)"
  }
}
