package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * Input object. Here getMetric is of type NavigationLevel, unlike the RunType field in
 * ActionFailed.
 */
data class ActionTracked(
  val getMetric: Optional<NavigationLevel> = Optional.Absent
)
