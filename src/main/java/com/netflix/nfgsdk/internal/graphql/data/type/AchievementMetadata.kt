/*
 * Input object with two nullable optional fields: Absent omits a field, and Present(null) sends an
 * explicit null.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class AchievementMetadata(
  val base: Optional<RunTest?> = Optional.Absent,
  val capabilitiesByButton: Optional<Session?> = Optional.Absent
)
