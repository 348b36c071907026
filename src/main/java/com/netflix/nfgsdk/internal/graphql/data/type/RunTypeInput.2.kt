package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * Leaving runType Absent leaves it out of the input, unlike Present(null).
 */
data class RunTypeInput(
  val runType: Optional<RunType?> = Optional.Absent,
)
