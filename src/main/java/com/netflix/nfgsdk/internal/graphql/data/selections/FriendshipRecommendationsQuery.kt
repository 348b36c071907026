package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PlayerCore
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PlayerDetails
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PlayerExtras
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PlayerStatus
import com.netflix.nfgsdk.internal.graphql.data.type.CurrentPlayerResultType
import com.netflix.nfgsdk.internal.graphql.data.type.FriendshipRecommendationType
import com.netflix.nfgsdk.internal.graphql.data.type.IdScalarType as IdType
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerType
import com.netflix.nfgsdk.internal.graphql.data.type.RecommendationReasonType
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString

// Compiled selections for the current player's friendship recommendations.
object FriendshipRecommendationsQuery {
  /**
   * __typename comes first so each fragment can be matched against the object's runtime type. All
   * four fragments target NGPPlayer, so the PlayerCore, PlayerDetails, PlayerStatus and
   * PlayerExtras fields all land on the same player object.
   */
  private val playerSelections: List<CompiledSelection> = listOf(*arrayOf<CompiledSelection>(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.Companion.type.notNull()
    ).build(), CompiledFragment.Builder(
      typeCondition = "NGPPlayer",
      possibleTypes = listOf("NGPPlayer")
    ).selections(PlayerCore.selections()).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPPlayer",
      possibleTypes = listOf("NGPPlayer")
    ).selections(PlayerDetails.selections()).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPPlayer",
      possibleTypes = listOf("NGPPlayer")
    ).selections(PlayerStatus.selections()).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPPlayer",
      possibleTypes = listOf("NGPPlayer")
    ).selections(PlayerExtras.selections()).build()
  )
  )

  /**
   * Both fields are notNull, so every recommendation carries a reason and a player.
   */
  private val recommendationSelections: List<CompiledSelection> = listOf(CompiledField.Builder(
    name = "recommendationReason",
    type = RecommendationReasonType.Companion.type.notNull()
  ).build(), CompiledField.Builder(
    name = "player",
    type = PlayerType.Companion.type.notNull()
  ).selections(playerSelections).build()
  )

  /**
   * The friendshipRecommendations type is a non-null list of non-null items. An empty list is a
   * valid answer, but neither the list nor any entry may be null.
   */
  private val friendshipSelections: List<CompiledSelection> = listOf(CompiledField.Builder(
    name = "id",
    type = IdType.Companion.type.notNull()
  ).build(), CompiledField.Builder(
    name = "friendshipRecommendations",
    type = FriendshipRecommendationType.Companion.type.notNull().list().notNull()
  ).selections(recommendationSelections).build()
  )

  private val currentPlayerSelections: List<CompiledSelection> = listOf(*arrayOf<CompiledSelection>(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.Companion.type.notNull()
    ).build(), CompiledFragment.Builder(
      typeCondition = "NGPCurrentPlayer",
      possibleTypes = listOf("NGPCurrentPlayer")
    ).selections(friendshipSelections).build()
  )
  )

  /**
   * ngpCurrentPlayer is nullable, and its fields are read only when __typename is
   * NGPCurrentPlayer.
   */
  private val ngpCurrentPlayerSelections: List<CompiledSelection> = listOf(CompiledField.Builder(
    name = "ngpCurrentPlayer",
    type = CurrentPlayerResultType.Companion.type
  ).selections(currentPlayerSelections).build()
  )

  @JvmStatic
  public fun selections(): List<CompiledSelection> = ngpCurrentPlayerSelections
}
