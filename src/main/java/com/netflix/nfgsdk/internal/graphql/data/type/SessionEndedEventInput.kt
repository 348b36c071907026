/*
 * Input object with optional, nullable runTest and session fields, both unset by default.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class SessionEndedEventInput(
  val runTest: Optional<RunTest?> = Optional.Absent,
  val session: Optional<Session?> = Optional.Absent
)
