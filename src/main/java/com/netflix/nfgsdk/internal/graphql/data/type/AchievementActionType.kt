/*
 * Input object whose diff field stays Absent by default and is then omitted when serialized.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class AchievementActionType(
  val diff: Optional<RunType> = Optional.Absent
)
