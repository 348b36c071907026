/*
 * Builds the selection tree shared by the box-shot and standard-boxshot treatments: the unified
 * entity with its common entity fields, and the contextual artwork fetched as an aliased vertical
 * image. Lists are declared bottom-up because object properties initialize in textual order, so
 * each must follow the lists it nests.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.Artwork
import com.netflix.nfgsdk.internal.graphql.data.type.ContextualArtwork
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.UnifiedEntity

object PinotBoxShotEntityTreatmentSelections {
  /**
   * The UnifiedEntity fragment matches any of the listed entity types. For those __typename values
   * the shared entity selections are added; otherwise only __typename is returned.
   */
  private val unifiedEntitySelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
    name = "__typename",
    type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
    typeCondition = "UnifiedEntity",
          possibleTypes = listOf("Character", "Episode", "Game", "GameUpdate",
          "GenericContainer", "Genre", "Movie", "Person", "Season", "Show", "Supplemental")
      ).selections(
          UnifiedEntitySelections.selections
      ).build(),
  )

  private val imageSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
    name = "__typename",
    type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
    typeCondition = "Image",
          possibleTypes = listOf("Image")
      ).selections(
          ImageSelections.selections
      ).build(),
  )

  /**
   * Requests artwork under the key verticalArtwork, with params bound to the imageParamsForBoxart
   * variable, matching the verticalArtwork property of
   * PinotStandardBoxshotEntityTreatment.ContextualArtwork.
   */
  private val artworkFieldSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
    name = "artwork",
    type = Artwork.type
      ).alias("verticalArtwork")
      .arguments(listOf(
          CompiledArgument(
    name = "params",
    value = CompiledVariable("imageParamsForBoxart")
          ),
      )).selections(
          imageSelections
      ).build(),
  )

  /**
   * Used by EntityTreatmentSelections for two treatment types.
   */
  val fragmentSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
    name = "unifiedEntity",
          type = UnifiedEntity.type
      ).selections(
          unifiedEntitySelections
      ).build(),
      CompiledField.Builder(
    name = "contextualArtwork",
          type = ContextualArtwork.type
      ).selections(
          artworkFieldSelections
      ).build(),
  )
}
