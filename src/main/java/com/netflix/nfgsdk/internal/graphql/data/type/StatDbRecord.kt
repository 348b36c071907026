/*
 * Input object with three fields, each defaulting to Absent, so unset ones are left out of
 * requests.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class StatDbRecord(
  val runTest: Optional<RunTest?> = Optional.Absent,
  val session: Optional<Session?> = Optional.Absent,
  val enabled: Optional<Boolean?> = Optional.Absent,
)
