/*
 * Selects one leaderboard by the leaderboardName variable. ngpLeaderboard is nullable, and its
 * fields are read only under the NGPLeaderboard fragment: a non-null name, a nullable
 * totalPlayerEntries and a nullable recurringState. The recurring state's own fields apply only
 * under NGPLeaderboard_RecurringState and come from RecurringStateFragmentSelections. Lists are
 * declared innermost first, since the object initialises them in order.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.RecurringStateFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLInt
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.NetlixAppState as NGPLeaderboard
import com.netflix.nfgsdk.internal.graphql.data.type.Tracked as RecurringState

/**
 * The fields of ngpLeaderboard(leaderboardName) that LeaderboardInfoQuery_ResponseAdapter reads:
 * name, totalPlayerEntries and the recurring state, on NGPLeaderboard only.
 */
object LeaderboardInfoQuerySelections {
  /**
   * When recurringState's type is not NGPLeaderboard_RecurringState, only __typename comes back
   * and the two dates are absent.
   */
  private val recurringStateSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("NGPLeaderboard_RecurringState", listOf("NGPLeaderboard_RecurringState"))
      .selections(RecurringStateFragmentSelections.root).build(),
  )

  /**
   * name is typed as an ID, not a String.
   */
  private val leaderboardSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "name", type = GraphQLID.type.notNull()).build(),
    CompiledField.Builder(name = "totalPlayerEntries", type = GraphQLInt.type).build(),
    CompiledField.Builder(name = "recurringState", type = RecurringState.type())
      .selections(recurringStateSelections).build(),
  )

  /**
   * For any type other than NGPLeaderboard, only __typename is returned.
   */
  private val ngpLeaderboardSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("NGPLeaderboard", listOf("NGPLeaderboard")).selections(leaderboardSelections).build(),
  )

  /**
   * Kept private and exposed through root(), which returns this same list each time.
   */
  private val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "ngpLeaderboard", type = NGPLeaderboard.type)
      .arguments(listOf(CompiledArgument("leaderboardName", CompiledVariable("leaderboardName"))))
      .selections(ngpLeaderboardSelections).build(),
  )

  fun root(): List<CompiledSelection> = root
}
