package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.LeaderboardEntriesFragmentSelections as EntriesConnection
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.NetlixAppState as Leaderboard
import com.netflix.nfgsdk.internal.graphql.data.type.NetworkCallEvent as LeaderboardEntriesConnection

object LeaderboardSelections {

  /**
   * The connection fields come from the shared EntriesConnection selections, so a change there
   * changes this query too.
   */
  private val entriesConnectionSelections = listOf(CompiledField.Builder("__typename",
      GraphQLString.type.notNull())
      .build(),
      CompiledFragment.Builder("NGPLeaderboard_EntriesConnection",
          listOf("NGPLeaderboard_EntriesConnection")
      )
          .selections(EntriesConnection.root)
          .build())

  /**
   * moreEntries pages backwards using the before and last variables. It is nullable, so a
   * leaderboard can come back without it.
   */
  private val leaderboardFieldSelections = listOf(CompiledField.Builder("name",
          GraphQLID.type.notNull()).build(),
      CompiledField.Builder(
          "moreEntries",
          LeaderboardEntriesConnection.type
      ).arguments(arguments = listOf(
          CompiledArgument("before", CompiledVariable("before")),
          CompiledArgument("last", CompiledVariable("last"))
      ))
          .selections(entriesConnectionSelections)
          .build())

  private val leaderboardSelections = listOf(CompiledField.Builder("__typename",
          GraphQLString.type.notNull())
          .build(),
      CompiledFragment.Builder(
          typeCondition = "NGPLeaderboard",
          possibleTypes = listOf("NGPLeaderboard")
      ).selections(leaderboardFieldSelections).build())

  /**
   * ngpLeaderboard is nullable, so a leaderboardName that matches nothing yields null rather than
   * an error from this field.
   */
  private val rootSelections = listOf(CompiledField.Builder("ngpLeaderboard",
          Leaderboard.type)
          .arguments(arguments = listOf(CompiledArgument("leaderboardName", CompiledVariable("leaderboardName"))))
          .selections(leaderboardSelections).build())

  @JvmStatic
  fun leaderboard(): List<CompiledSelection> = rootSelections
}
