package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * runType is omitted from the input unless wrapped in Present.
 */
data class RunTypeInput(
  val runType: Optional<com.netflix.nfgsdk.internal.graphql.data.type.RunType> = Optional.Absent,
)
