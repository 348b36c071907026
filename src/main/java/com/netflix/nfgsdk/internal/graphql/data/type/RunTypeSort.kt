package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * Input holding an optional [RunType] sort value.
 */
data class RunTypeSort(
    val value: Optional<RunType> = Optional.Absent
)
