package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * Absent fields are omitted; Optional.Present(null) sends an explicit null instead.
 */
data class MetricsInput(
  val runTest: Optional<RunTest?> = Optional.Absent,
  val session: Optional<Session?> = Optional.Absent,
)
