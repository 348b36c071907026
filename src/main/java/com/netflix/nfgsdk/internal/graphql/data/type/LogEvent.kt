package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * A client log event
 */
data class LogEvent(
    val name: String,
    val category: String,
    val details: Optional<String>
)
