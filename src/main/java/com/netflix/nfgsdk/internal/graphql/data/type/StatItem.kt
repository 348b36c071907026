package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * The Absent default leaves base out entirely, which is not the same as sending it as
 * null.
 */
data class StatItem(
  val base: Optional<NavigationLevel?> = Optional.Absent,
)
