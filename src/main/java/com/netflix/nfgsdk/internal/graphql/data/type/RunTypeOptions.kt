package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * Input holding an optional [RunType] option value.
 */
data class RunTypeOptions(
    val value: Optional<RunType> = Optional.Absent
)
