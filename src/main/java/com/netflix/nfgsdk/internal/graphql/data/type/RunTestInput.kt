package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * Defaults to Absent, so runTest is omitted unless set.
 */
data class RunTestInput(
  val runTest: Optional<RunTest> = Optional.Absent,
)
