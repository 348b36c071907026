package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.c.C_SubGame_Impl
import com.netflix.nfgsdk.internal.graphql.data.type.Artwork
import com.netflix.nfgsdk.internal.graphql.data.type.ContentAdvisory
import com.netflix.nfgsdk.internal.graphql.data.type.GameTag
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLInt
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.RecommendedTrailer
import com.netflix.nfgsdk.internal.graphql.data.type.RatingDescriptor
import com.netflix.nfgsdk.internal.graphql.data.type.TrailerPreview
import com.netflix.nfgsdk.internal.graphql.data.type.Video

// Selections of the game fragments that the game detail page spreads (GamesByIdSelections) and that a similar
// game spreads (c/GameFields.kt), as the fragments' adapters read them: the summary (CpuFrequencyMetricsCollector,
// with the content advisory and the sub game), the content advisory (GameInfoAdapters), the trailer
// (OriginGameDetailsAdapters) and the artwork (FragmentAdapters.ContextualArtworkAdapter).

private fun field(name: String, type: com.apollographql.apollo3.api.CompiledType, vararg selections: CompiledSelection) =
  CompiledField.Builder(name = name, type = type).selections(selections.toList()).build()

private fun onGame(selections: List<CompiledSelection>): CompiledSelection =
  CompiledFragment.Builder(typeCondition = "Game", possibleTypes = listOf("Game")).selections(selections).build()

/** The content advisory of a game (the GameContentAdvisory fragment). */
object GameInfoSelections {
  private val root: List<CompiledSelection> = listOf(
    field("contentAdvisory", ContentAdvisory.type,
      field("ratingSystem", GraphQLString.type), field("ratingValue", GraphQLInt.type),
      field("ratingOrder", GraphQLInt.type), field("descriptor", GraphQLString.type),
      field("iconUrl", GraphQLString.type), field("sortOrder", GraphQLInt.type),
      field("descriptors", RatingDescriptor.type.notNull().list(),
        field("level", GraphQLInt.type), field("text", GraphQLString.type)),
      field("label", GraphQLString.type), field("description", GraphQLString.type)),
  )

  fun root(): List<CompiledSelection> = root
}

/** The summary of a game (the GameSummary fragment), with its content advisory and sub game. */
object GameBaseSelections {
  private val root: List<CompiledSelection> = listOf(
    field("__typename", GraphQLString.type.notNull()),
    field("gameId", GraphQLInt.type.notNull()),
    field("unifiedEntityId", GraphQLID.type.notNull()),
    field("title", GraphQLString.type),
    field("tags", GameTag.type.list(), field("displayName", GraphQLString.type)),
    onGame(GameInfoSelections.root()),
    onGame(C_SubGame_Impl.selections()),
  )

  fun root(): List<CompiledSelection> = root

  fun selections(): List<CompiledSelection> = root
}

/** The recommended trailer of a game (the GameTrailer fragment); its still image follows imageParamsForGamesTrailerStillImage. */
object GameMediaSelections {
  private val root: List<CompiledSelection> = listOf(
    field("gameId", GraphQLInt.type.notNull()),
    field("recommendedTrailer", RecommendedTrailer.type,
      field("trailer", Video.type(),
        field("title", GraphQLString.type.notNull()), field("duration", GraphQLInt.type.notNull()),
        CompiledField.Builder(name = "artwork", type = Artwork.type)
          .arguments(listOf(CompiledArgument("params", CompiledVariable("imageParamsForGamesTrailerStillImage"))))
          .selections(listOf(field("url", GraphQLString.type), field("alt", GraphQLString.type))).build(),
        field("preview", TrailerPreview.type, field("value", GraphQLInt.type)))),
  )

  fun root(): List<CompiledSelection> = root
}

/** The artwork of a game (the GameArtwork fragment), its icon as imageParamsForGamesIcon asks. */
object GameExtraSelections {
  private val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "artwork", type = Artwork.type)
      .arguments(listOf(CompiledArgument("params", CompiledVariable("imageParamsForGamesIcon"))))
      .selections(listOf(field("key", GraphQLString.type), field("url", GraphQLString.type))).build(),
  )

  fun root(): List<CompiledSelection> = root

  fun selections(): List<CompiledSelection> = root
}
