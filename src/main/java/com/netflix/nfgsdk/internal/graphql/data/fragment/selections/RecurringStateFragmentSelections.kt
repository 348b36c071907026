/*
 * Selects the two dates of a recurring leaderboard state, a non-null startDate and a nullable
 * nextStartDate, both as DateTime; LeaderboardInfoQuerySelections reuses this list under its
 * NGPLeaderboard_RecurringState fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.DateTime

/**
 * The fields of a leaderboard's recurring state, as StartDateFieldsAdapters reads them.
 */
object RecurringStateFragmentSelections {
  val root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "nextStartDate",
        type = DateTime.type
      ).build(),
      CompiledField.Builder(
        name = "startDate",
        type = DateTime.type.notNull()
      ).build()
  )
}
