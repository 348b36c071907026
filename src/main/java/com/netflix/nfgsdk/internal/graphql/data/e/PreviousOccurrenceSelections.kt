/*
 * Describes the fields requested from ngpLeaderboard_previousOccurrence, which is queried by the
 * leaderboardName variable. The result and its recurringState are each read through a __typename
 * field plus an inline fragment. Leaderboard fields apply only when the object is an
 * NGPLeaderboard. The recurring-state fields, taken from RecurringStateFragmentSelections.root,
 * apply only when the object is an NGPLeaderboard_RecurringState.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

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
import com.netflix.nfgsdk.internal.graphql.data.type.NetlixAppState as LeaderboardOccurrence
import com.netflix.nfgsdk.internal.graphql.data.type.Tracked as RecurringState

/** Compiled selection set for the ngpLeaderboard_previousOccurrence field. */
public object PreviousOccurrenceSelections {
  /**
   * __typename is requested beside the fragment so the client can tell whether the returned object
   * is in the fragment's possibleTypes; on a mismatch only __typename is read.
   */
  private val recurringStateSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(), 
    CompiledFragment.Builder(
      "NGPLeaderboard_RecurringState",
      possibleTypes = listOf("NGPLeaderboard_RecurringState")
    ).selections(selections =
        RecurringStateFragmentSelections.root).build(), 
  )

  /**
   * Read only inside the NGPLeaderboard fragment; name is non-null, while totalPlayerEntries and
   * recurringState may be null.
   */
  private val leaderboardSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLID.type.notNull()
    ).build(), 
    CompiledField.Builder(
      name = "totalPlayerEntries",
      type = GraphQLInt.type
    ).build(), 
    CompiledField.Builder(
      name = "recurringState",
      type = RecurringState.type()
    ).selections(selections = recurringStateSelections).build(), 
  )

  /**
   * Same __typename-plus-fragment pattern as the recurring state, one level up, guarding the
   * leaderboard fields.
   */
  private val leaderboardRootSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(), 
    CompiledFragment.Builder(
      "NGPLeaderboard",
      possibleTypes = listOf("NGPLeaderboard")
    ).selections(selections = leaderboardSelections).build(), 
  )

  /**
   * leaderboardName is a CompiledVariable, so its value comes from the operation's variables at
   * execution; the field type has no notNull, so the result may be null.
   */
  @JvmStatic
  public val previousOccurrenceSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ngpLeaderboard_previousOccurrence",
      type = LeaderboardOccurrence.type
    ).arguments(listOf(
        CompiledArgument(
          name = "leaderboardName",
          value = CompiledVariable(name = "leaderboardName")
        )
      )).selections(selections = leaderboardRootSelections).build(), 
  )
}
