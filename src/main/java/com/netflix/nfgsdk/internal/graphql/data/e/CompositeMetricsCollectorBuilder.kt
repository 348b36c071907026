/*
 * Describes, as Apollo compiled selections, the response shape of a query for the previous
 * occurrence of a named leaderboard plus a page of its entries. Lists are built innermost first,
 * and each is wrapped by the one below it, ending at previousOccurrence, which selections()
 * returns. Object properties initialize top to bottom, so a list must be declared below any list
 * it references.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.LeaderboardEntriesFragmentSelections as LeaderboardEntries
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.NetworkCallEvent
import com.netflix.nfgsdk.internal.graphql.data.type.NetlixAppState as TimingEvent

object CompositeMetricsCollectorBuilder {
  /**
   * __typename is read so the response's concrete type can be checked against the fragment's type
   * condition before the fragment's fields apply.
   */
  private val entriesConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPLeaderboard_EntriesConnection",
      possibleTypes = listOf("NGPLeaderboard_EntriesConnection")
    ).selections(
      selections = LeaderboardEntries.root
    ).build()
  )

  /**
   * moreEntries is nullable and binds its before and last arguments to the operation variables of
   * those names.
   */
  private val leaderboard: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "moreEntries",
      type = NetworkCallEvent.type
    ).arguments(listOf(
      CompiledArgument(
        name = "before",
        value = CompiledVariable("before")
      ),
      CompiledArgument(
        name = "last",
        value = CompiledVariable("last")
      )
    )).selections(entriesConnection)
    .build()
  )

  private val leaderboardFragment: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPLeaderboard",
      possibleTypes = listOf("NGPLeaderboard")
    ).selections(
      selections = leaderboard
    ).build()
  )

  /**
   * The root field, with leaderboardName bound to the leaderboardName variable; its type is
   * nullable, so the whole result may be absent.
   */
  private val previousOccurrence: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ngpLeaderboard_previousOccurrence",
      type = TimingEvent.type
    ).arguments(listOf(
      CompiledArgument(
        name = "leaderboardName",
        value = CompiledVariable("leaderboardName")
      )
    )).selections(leaderboardFragment)
    .build()
  )

  @JvmStatic
  public fun selections(): List<CompiledSelection> = previousOccurrence
}
