package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * Single input field; it stays Absent by default, so it is omitted unless set.
 */
data class LeaderboardService(
  val runTest: Optional<RunTest> = Optional.Absent
) {
  // Printed label differs from the property name.
  override fun toString(): String {
    return "LeaderboardService(putMetric=$runTest)"
  }
}
