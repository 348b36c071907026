package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * Input holding an optional [RunType] filter value.
 */
data class RunTypeFilter(
    val value: Optional<RunType> = Optional.Absent
)
