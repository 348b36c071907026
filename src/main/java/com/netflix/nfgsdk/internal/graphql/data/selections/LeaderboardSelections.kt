package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.EntriesConnection
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.Leaderboard
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardEntriesConnection

object LeaderboardSelections {

  /**
   * The connection fields come from the shared EntriesConnection selections, so a change there
   * changes this query too.
   */
  private val entriesConnectionSelections = listOf(CompiledField.Builder("__typename",
      GraphQLString.Companion.getType().notNull())
      .build(),
      CompiledFragment.Builder("NGPLeaderboard_EntriesConnection",
          listOf("NGPLeaderboard_EntriesConnection")
      )
          .selections(EntriesConnection.entriesSelections())
          .build())

  /**
   * moreEntries pages backwards using the before and last variables. It is nullable, so a
   * leaderboard can come back without it.
   */
  private val leaderboardFieldSelections = listOf(CompiledField.Builder("name",
          GraphQLID.Companion.getType().notNull()).build(),
      CompiledField.Builder(
          "moreEntries",
          LeaderboardEntriesConnection.Companion.getType()
      ).arguments(arguments = listOf(
          CompiledArgument("before", CompiledVariable("before")),
          CompiledArgument("last", CompiledVariable("last"))
      ))
          .selections(entriesConnectionSelections)
          .build())

  private val leaderboardSelections = listOf(CompiledField.Builder("__typename",
          GraphQLString.Companion.getType().notNull())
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
          Leaderboard.Companion.getType())
          .arguments(arguments = listOf(CompiledArgument("leaderboardName", CompiledVariable("leaderboardName"))))
          .selections(leaderboardSelections).build())

  @JvmStatic
  fun leaderboard(): List<CompiledSelection> = rootSelections
}
