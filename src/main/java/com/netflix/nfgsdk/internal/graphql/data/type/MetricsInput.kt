package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * The default Absent leaves runType out of the serialized input.
 */
data class MetricsInput(
  val base: Optional<RunType?> = Optional.Absent
)
