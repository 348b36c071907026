package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * The Absent default leaves navigationLevel out entirely, which is not the same as sending it as
 * null.
 */
data class StatItem(
  val navigationLevel: Optional<NavigationLevel?> = Optional.Absent,
)
