package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * Has the same runTest field as MetricInput, but no session field.
 */
data class RunTestInput(
  val runTest: Optional<RunTest?> = Optional.Absent,
)
