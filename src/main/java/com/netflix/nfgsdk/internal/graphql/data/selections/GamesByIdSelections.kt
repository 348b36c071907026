/*
 * Defines the compiled selections for a query that fetches games by id and the fields requested
 * for each game. The root field games receives a single gameId variable wrapped as the gameIds
 * list and returns a list of objects. Each object is read through __typename and unifiedEntityId
 * and then a fragment that merges the Game fields of six other selection sets. All lists are built
 * once when the object loads, and root returns the same instance each time.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.GameBaseSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.c.C_Game_Impl
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.GameExtraSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.GameInfoSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.GameMediaSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.c.C_SubGame_Impl
import com.netflix.nfgsdk.internal.graphql.data.type.DeviceBatteryMetrics as Game
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString

object GamesByIdSelections {
  /**
   * Six fragments on Game, each contributing the list returned by another selection object; those
   * calls run during this object's initialization, so the objects they belong to load first. The
   * builder is given the lists in the order the fragments appear.
   */
  private val gameFragmentSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "Game",
          possibleTypes = listOf("Game")
      ).selections(
          selections = GameBaseSelections.root()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "Game",
          possibleTypes = listOf("Game")
      ).selections(
          selections = GameInfoSelections.root()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "Game",
          possibleTypes = listOf("Game")
      ).selections(
          selections = C_Game_Impl.selections()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "Game",
          possibleTypes = listOf("Game")
      ).selections(
          selections = GameMediaSelections.root()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "Game",
          possibleTypes = listOf("Game")
      ).selections(
          selections = C_SubGame_Impl.selections()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "Game",
          possibleTypes = listOf("Game")
      ).selections(
          selections = GameExtraSelections.root()
      ).build()
  )

  /**
   * Selections per element of games. unifiedEntityId is a non-null ID, so a game that lacks it
   * fails parsing, while the nested fragment applies only when __typename is Game.
   */
  private val gameSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "unifiedEntityId",
          type = GraphQLID.type.notNull()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "Game",
          possibleTypes = listOf("Game")
      ).selections(
          selections = gameFragmentSelections
      ).build()
  )

  /**
   * games is a nullable list of nullable objects of the imported Game alias. The one variable
   * gameId is placed inside a one-element list for the gameIds argument, so callers pass a single
   * id, and the response key stays "games" because the alias matches the name.
   */
  private val rootSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "games",
          type = Game.objectType.list()
      ).alias("games").arguments(
          arguments = listOf(
              CompiledArgument("gameIds", listOf(CompiledVariable("gameId")))
          )
      ).selections(
          selections = gameSelections
      ).build()
  )

  /**
   * Same list instance on every call, safe to share because it is built once and never modified
   * here.
   */
  @JvmStatic
  fun root(): List<CompiledSelection> = rootSelections
}
