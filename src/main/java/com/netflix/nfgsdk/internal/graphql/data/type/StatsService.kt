/*
 * Input object with one field, base, which is left out of requests unless set.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class StatsService(
  val base: Optional<RunTest?> = Optional.Absent,
)
