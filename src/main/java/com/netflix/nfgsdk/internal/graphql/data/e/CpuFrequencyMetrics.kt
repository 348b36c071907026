/*
 * Describes, as Apollo compiled selections, the response shape for the current player's id and
 * friendships, with each friend's player details. Lists nest innermost first: playerFragments sits
 * inside timestampFields, then playerWithFriends, currentPlayerFragment and currentPlayerField,
 * which currentPlayer() returns. No field takes arguments, so this selection needs no operation
 * variables. Keep each list declared below those it uses, because object properties initialize in
 * order.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PlayerSummary
import com.netflix.nfgsdk.internal.graphql.data.fragment.c.ProcFileReader
import com.netflix.nfgsdk.internal.graphql.data.type.DateTime
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.NGPCurrentPlayer
import com.netflix.nfgsdk.internal.graphql.data.type.NGPFriendship
import com.netflix.nfgsdk.internal.graphql.data.type.Severed

object CpuFrequencyMetrics {
  /**
   * Two inline fragments share the NGPPlayer condition, so the fields from
   * PlayerSummary.summaryFields() and ProcFileReader.presence both apply to the same player
   * object.
   */
  private val playerFragments: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPPlayer",
      possibleTypes = listOf("NGPPlayer")
    ).selections(
      selections = PlayerSummary.summaryFields()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPPlayer",
      possibleTypes = listOf("NGPPlayer")
    ).selections(
      selections = ProcFileReader.presence
    ).build()
  )

  /**
   * createdAt is required and readAt may be null; player is required and is resolved through
   * playerFragments by its __typename.
   */
  private val timestampFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createdAt",
      type = DateTime.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "readAt",
      type = DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "player",
      type = Severed.type.notNull()
    ).selections(playerFragments)
    .build()
  )

  /**
   * friendships is a non-null list of non-null items, so it may be empty, but neither the list nor
   * any element may be null.
   */
  private val playerWithFriends: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "friendships",
      type = NGPFriendship.type.notNull().list().notNull()
    ).selections(timestampFields)
    .build()
  )

  private val currentPlayerFragment: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPCurrentPlayer",
      possibleTypes = listOf("NGPCurrentPlayer")
    ).selections(
      selections = playerWithFriends
    ).build()
  )

  private val currentPlayerField: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ngpCurrentPlayer",
      type = NGPCurrentPlayer.type
    ).selections(currentPlayerFragment)
    .build()
  )

  @JvmStatic
  public fun currentPlayer(): List<CompiledSelection> = currentPlayerField
}
