/*
 * Input object with one optional, nullable field, runType, which is unset by default.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class SessionCanceledEventInput(
  val runType: Optional<RunType?> = Optional.Absent
)
