package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PlayerFragment
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLLong
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.NGPCurrentPlayer
import com.netflix.nfgsdk.internal.graphql.data.type.NGPPlayer
import com.netflix.nfgsdk.internal.graphql.data.type.NGPPlayerBlockDetail

/**
 * Compiled selections for the `ngpCurrentPlayer` field.
 */
object CurrentPlayerSelections {
  private val playerFragmentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
        typeCondition = "NGPPlayer", 
        possibleTypes = listOf(
          "NGPPlayer"
        )
    )
    .selections(
      selections = PlayerFragment.selections
    )
    .build()
  )

  /**
   * createdAt is a non-null GraphQL Long. Each block detail nests the blocked player and reads
   * that player's fields through PlayerFragment.
   */
  private val playerDetailSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "createdAt",
        type = GraphQLLong.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "player",
        type = NGPPlayer.type.notNull()
    )
    .selections(
        selections = playerFragmentSelections
    )
    .build()
  )

  /**
   * blocks is a non-null list of non-null entries, so a player with no blocks arrives as an empty
   * list, never null or with null items.
   */
  private val playerFieldSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "id",
        type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "blocks",
        type = NGPPlayerBlockDetail.type.notNull().list().notNull()
    )
    .selections(
        selections = playerDetailSelections
    )
    .build()
  )

  /**
   * The NGPCurrentPlayer fragment contributes id and blocks only when __typename equals that name;
   * otherwise only __typename is read.
   */
  private val currentPlayerFragmentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
        typeCondition = "NGPCurrentPlayer", 
        possibleTypes = listOf(
          "NGPCurrentPlayer"
        )
    )
    .selections(
      selections = playerFieldSelections
    )
    .build()
  )

  /**
   * ngpCurrentPlayer is nullable, so a null current player is a valid response. It takes no
   * arguments, so the operation needs no variables for it.
   */
  private val rootSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "ngpCurrentPlayer",
        type = NGPCurrentPlayer.type
    )
    .selections(
        selections = currentPlayerFragmentSelections
    )
    .build()
  )

  @JvmStatic
  fun root(): List<CompiledSelection> = rootSelections
}
