package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * There are no defaults, so readAt must always be passed. Use Optional.Absent to leave it out of
 * the request.
 */
data class StatEventStarted(
  val playerId: String,
  val readAt: Optional<Any?>,
)
