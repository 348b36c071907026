/*
 * Input object whose non-nullable getMetric field is omitted from serialization while it is
 * Absent.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class ActionFailed(
  val getMetric: Optional<RunType> = Optional.Absent
)
