/*
 * Holds two small selection sets. The first selects a unified entity's __typename and non-null
 * unifiedEntityId for any entity type, adding gameId and title only when the entity is a Game. The
 * second selects an image's nullable key and url.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.UnifiedEntityId

/** Selections of the UnifiedEntity fragment, as EntityFragmentImpl reads them. */
object UnifiedEntitySelections {
  /**
   * gameId is required but title may be null.
   */
  private val gameFields: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "gameId", type = GraphQLID.type.notNull()).build(),
      CompiledField.Builder(name = "title", type = GraphQLString.type).build(),
  )

  /**
   * For a non-Game entity only __typename and unifiedEntityId come back, since the Game fragment's
   * type condition does not match.
   */
  val selections: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
      CompiledField.Builder(name = "unifiedEntityId", type = UnifiedEntityId.type.notNull()).build(),
      CompiledFragment.Builder(typeCondition = "Game", possibleTypes = listOf("Game")).selections(gameFields).build(),
  )
}

/** Selections of the Image fragment (BasicImage). */
object ImageSelections {
  val selections: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "key", type = GraphQLString.type).build(),
      CompiledField.Builder(name = "url", type = GraphQLString.type).build(),
  )
}
