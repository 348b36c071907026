package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * Absent omits the field from the request; Present(null) sends an explicit null.
 */
data class RunTestInput(
  val runTest: Optional<RunTest?> = Optional.Absent
)
