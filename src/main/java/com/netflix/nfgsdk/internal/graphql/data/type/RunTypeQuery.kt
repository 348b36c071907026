package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * Input holding an optional [RunType] query value.
 */
data class RunTypeQuery(
    val value: Optional<RunType> = Optional.Absent
)
