/*
 * Metric input whose Absent defaults leave unset fields out of the request instead of sending
 * null.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class MetricInput(
  val runTest: Optional<RunTest?> = Optional.Absent,
  val session: Optional<Session?> = Optional.Absent,
)
