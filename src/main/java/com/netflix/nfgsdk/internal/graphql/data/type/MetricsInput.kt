package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * The default Absent leaves runType out of the serialized input.
 * Absent fields are omitted; Optional.Present(null) sends an explicit null instead.
 */
data class MetricsInput(
  val base: Optional<RunType?> = Optional.Absent,
  val runTest: Optional<RunTest?> = Optional.Absent,
  val session: Optional<Session?> = Optional.Absent,
)
