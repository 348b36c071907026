/*
 * Defines the Apollo compiled selection tree for fetching the previous occurrence of a leaderboard
 * by name, with a cap on returned entries. It uses two operation variables, leaderboardName at the
 * root and maxEntries on playerCentricEntries, both given as CompiledVariable references that
 * resolve from the operation's variables rather than fixed values. Each entry's shape comes from
 * LeaderboardEntries.root, so this file only fixes the path to it. Lists are declared innermost
 * first so every reference is already set when used.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.LeaderboardEntriesFragmentSelections as LeaderboardEntries
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID as IdType
import com.netflix.nfgsdk.internal.graphql.data.type.NetworkCallEvent as LeaderboardEntriesConnectionType
import com.netflix.nfgsdk.internal.graphql.data.type.NetlixAppState as LeaderboardResultType
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString

// Compiled selections for the previous occurrence of a named leaderboard.
object LeaderboardQuery {
  /**
   * __typename next to an NGPLeaderboard_EntriesConnection fragment lets the connection's fields
   * apply only when the runtime type matches that condition.
   */
  private val entriesFragmentSelections: List<CompiledSelection> = listOf(*arrayOf<CompiledSelection>(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.Companion.type.notNull()
    ).build(), CompiledFragment.Builder(
      typeCondition = "NGPLeaderboard_EntriesConnection",
      possibleTypes = listOf("NGPLeaderboard_EntriesConnection")
    ).selections(LeaderboardEntries.root).build()
  )
  )

  /**
   * name is a non-null ID, while playerCentricEntries is nullable and its size limit comes from
   * the maxEntries variable, not a constant.
   */
  private val entriesSelections: List<CompiledSelection> = listOf(CompiledField.Builder(
    name = "name",
    type = IdType.Companion.type.notNull()
  ).build(), CompiledField.Builder(
    name = "playerCentricEntries",
    type = LeaderboardEntriesConnectionType.Companion.type
  ).arguments(listOf(CompiledArgument(
    name = "maxEntries",
    value = CompiledVariable("maxEntries")
  ))).selections(entriesFragmentSelections).build()
  )

  /**
   * Same __typename-plus-fragment pattern, so name and entries are read only for an NGPLeaderboard
   * result.
   */
  private val leaderboardSelections: List<CompiledSelection> = listOf(*arrayOf<CompiledSelection>(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.Companion.type.notNull()
    ).build(), CompiledFragment.Builder(
      typeCondition = "NGPLeaderboard",
      possibleTypes = listOf("NGPLeaderboard")
    ).selections(entriesSelections).build()
  )
  )

  /**
   * The root field is nullable, and leaderboardName is forwarded as a variable so one compiled
   * tree serves any leaderboard.
   */
  private val previousOccurrenceSelections: List<CompiledSelection> = listOf(CompiledField.Builder(
    name = "ngpLeaderboard_previousOccurrence",
    type = LeaderboardResultType.Companion.type
  ).arguments(listOf(CompiledArgument(
    name = "leaderboardName",
    value = CompiledVariable("leaderboardName")
  ))).selections(leaderboardSelections).build()
  )

  @JvmStatic
  public fun selections(): List<CompiledSelection> = previousOccurrenceSelections
}
