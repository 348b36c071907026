/*
 * Holds ten input fields. Each defaults to Optional.Absent, so only the fields a caller wraps in
 * Optional.Present are set. Optional.Present(null) is a separate state that carries an explicit
 * null.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class LoggerState(
  val count: Optional<Int?> = Optional.Absent,
  val label: Optional<String?> = Optional.Absent,
  val title: Optional<String?> = Optional.Absent,
  val size: Optional<Int?> = Optional.Absent,
  val summary: Optional<String?> = Optional.Absent,
  val note: Optional<String?> = Optional.Absent,
  val detail: Optional<String?> = Optional.Absent,
  val tag: Optional<String?> = Optional.Absent,
  val code: Optional<String?> = Optional.Absent,
  val extra: Optional<String?> = Optional.Absent,
)
