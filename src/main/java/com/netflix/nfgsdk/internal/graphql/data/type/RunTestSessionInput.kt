/*
 * Three optional fields, each defaulting to Optional.Absent so unset ones are omitted from the
 * input.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class RunTestSessionInput(
  val runTest: Optional<RunTest> = Optional.Absent,
  val session: Optional<Session> = Optional.Absent,
  val count: Optional<Int> = Optional.Absent,
)
