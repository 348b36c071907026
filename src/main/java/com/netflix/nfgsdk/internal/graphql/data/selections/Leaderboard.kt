/*
 * Describes the selection tree for the nullable ngpLeaderboard field, which is looked up by the
 * leaderboardName variable. When the returned __typename is NGPLeaderboard, its non-null name and
 * an optional currentPlayerEntry are read. The entry's own fields come from the shared
 * LeaderboardEntryFragmentSelections list whenever the entry's __typename is NGPLeaderboard_Entry.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.LeaderboardEntryFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.SampleEventArgs as LeaderboardEntryResult
import com.netflix.nfgsdk.internal.graphql.data.type.NetlixAppState as LeaderboardResult

object Leaderboard {
  /**
   * The entry's fields are reused from the fragment's selections rather than listed here, so
   * changing that fragment also changes what this field tree reads.
   */
  private val entryFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename", 
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      "NGPLeaderboard_Entry", 
      listOf("NGPLeaderboard_Entry")
    )
    .selections(LeaderboardEntryFragmentSelections.selections)
    .build()
  )

  /**
   * currentPlayerEntry has no notNull, so a null entry is accepted and entryFields is then not
   * walked.
   */
  private val leaderboardFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name", 
      type = GraphQLID.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "currentPlayerEntry", 
      type = LeaderboardEntryResult.type
    )
    .selections(entryFields)
    .build()
  )

  private val ngpLeaderboardFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename", 
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      "NGPLeaderboard", 
      listOf("NGPLeaderboard")
    )
    .selections(leaderboardFields)
    .build()
  )

  @JvmStatic
  public val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ngpLeaderboard", 
      type = LeaderboardResult.type
    )
    .arguments(listOf(
      CompiledArgument("leaderboardName", CompiledVariable("leaderboardName"))
    ))
    .selections(ngpLeaderboardFields)
    .build()
  )
}
