package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * Input object. Here base is of type NavigationLevel, unlike the RunType field in
 * ActionFailed.
 */
data class ActionTracked(
  val base: Optional<NavigationLevel> = Optional.Absent
)
