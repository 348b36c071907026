/*
 * Builds the Apollo compiled selection tree for the current player's friendship recommendations:
 * the nullable ngpCurrentPlayer root, its id, and a non-null list of recommendations, each with a
 * reason and a player. The player node merges four NGPPlayer fragments whose field lists are
 * defined in other selection objects, so changing what a recommended player carries means editing
 * those objects, not this one. Lists are declared innermost first because object properties
 * initialize in order. selections() returns the single shared root list.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.c.ProcFileReader as PlayerStatus
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PlayerSummary as PlayerCore
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PlayerEvidenceSelections as PlayerDetails
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PlayerBlockSelections as PlayerExtras
import com.netflix.nfgsdk.internal.graphql.data.type.NGPCurrentPlayer as CurrentPlayerResultType
import com.netflix.nfgsdk.internal.graphql.data.type.DataAccessEventArgs as FriendshipRecommendationType
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID as IdType
import com.netflix.nfgsdk.internal.graphql.data.type.Severed as PlayerType
import com.netflix.nfgsdk.internal.graphql.data.type.Data as RecommendationReasonType
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString

// Compiled selections for the current player's friendship recommendations.
object FriendshipRecommendationsQuery {
  /**
   * All four fragments share the NGPPlayer condition, so a single __typename match applies every
   * one of them; their fields come from PlayerCore.summaryFields(), PlayerDetails.root,
   * PlayerStatus.presence and PlayerExtras.root, in that order.
   */
  private val playerSelections: List<CompiledSelection> = listOf(*arrayOf<CompiledSelection>(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.Companion.type.notNull()
    ).build(), CompiledFragment.Builder(
      typeCondition = "NGPPlayer",
      possibleTypes = listOf("NGPPlayer")
    ).selections(PlayerCore.summaryFields()).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPPlayer",
      possibleTypes = listOf("NGPPlayer")
    ).selections(PlayerDetails.root).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPPlayer",
      possibleTypes = listOf("NGPPlayer")
    ).selections(PlayerStatus.presence).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPPlayer",
      possibleTypes = listOf("NGPPlayer")
    ).selections(PlayerExtras.root).build()
  )
  )

  /**
   * recommendationReason is a non-null leaf with no sub-selections, while player expands into the
   * four-fragment node above.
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
   * The recommendation type is read from objectType rather than Companion.type as elsewhere here;
   * both the list and each element are marked non-null.
   */
  private val friendshipSelections: List<CompiledSelection> = listOf(CompiledField.Builder(
    name = "id",
    type = IdType.Companion.type.notNull()
  ).build(), CompiledField.Builder(
    name = "friendshipRecommendations",
    type = FriendshipRecommendationType.objectType.notNull().list().notNull()
  ).selections(recommendationSelections).build()
  )

  /**
   * __typename plus an NGPCurrentPlayer fragment, so id and the recommendations are read only when
   * the root resolves to that type.
   */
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
   * The root field takes no arguments and its type is nullable.
   */
  private val ngpCurrentPlayerSelections: List<CompiledSelection> = listOf(CompiledField.Builder(
    name = "ngpCurrentPlayer",
    type = CurrentPlayerResultType.Companion.type
  ).selections(currentPlayerSelections).build()
  )

  @JvmStatic
  public fun selections(): List<CompiledSelection> = ngpCurrentPlayerSelections
}
