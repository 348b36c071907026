package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.LeaderboardEntriesFragmentSelections as LeaderboardEntriesConnectionFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.NetworkCallEvent as LeaderboardEntriesConnection
import com.netflix.nfgsdk.internal.graphql.data.type.NetlixAppState as LeaderboardResult

// Compiled selections for the ngpLeaderboard field.
object LeaderboardMoreEntriesForwardQuerySelections {
  /**
   * __typename sits next to the fragment so the connection object can be matched to
   * NGPLeaderboard_EntriesConnection. Its fields come from the shared fragment selections.
   */
  private val entriesConnectionSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPLeaderboard_EntriesConnection",
      possibleTypes = listOf("NGPLeaderboard_EntriesConnection")
    ).selections(LeaderboardEntriesConnectionFragmentSelections.root
    ).build()
  )

  /**
   * moreEntries takes its page cursor and size from the after and first variables. name is a
   * non-null ID.
   */
  private val leaderboardFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "moreEntries",
      type = LeaderboardEntriesConnection.type
    ).arguments(listOf(
      CompiledArgument("after", CompiledVariable("after")),
      CompiledArgument("first", CompiledVariable("first"))
    ))
    .selections(entriesConnectionSelections
    ).build()
  )

  /**
   * ngpLeaderboard is a nullable result. Its fields apply only when __typename is NGPLeaderboard.
   */
  private val leaderboardSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPLeaderboard",
      possibleTypes = listOf("NGPLeaderboard")
    ).selections(leaderboardFields
    ).build()
  )

  private val ngpLeaderboardSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ngpLeaderboard",
      type = LeaderboardResult.type
    ).arguments(listOf(
      CompiledArgument("leaderboardName", CompiledVariable("leaderboardName"))
    ))
    .selections(leaderboardSelections
    ).build()
  )

  public val __root: List<CompiledSelection> = ngpLeaderboardSelections
}
