/*
 * Describes the global assets request as an Apollo compiled selection: the videos field, aliased
 * to globalAssets, queried for a fixed id list, with one artwork URL per video. Every argument
 * value is a literal, so this query needs no variables. The url node is declared first, then
 * artwork, then the aliased root, since each list is built from the one above it.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.netflix.nfgsdk.internal.graphql.data.type.Artwork as ArtworkType
import com.netflix.nfgsdk.internal.graphql.data.type.Video as VideoType
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString

// Compiled selections for the global artwork assets, queried as aliased videos.
object GlobalAssetsQuery {
  private val urlSelections: List<CompiledSelection> = listOf(CompiledField.Builder(
    name = "url",
    type = GraphQLString.Companion.type
  ).build()
  )

  /**
   * artwork takes a single params object whose features and dimension entries are nested maps;
   * only height (96) is given for the dimension.
   */
  private val artworkSelections: List<CompiledSelection> = listOf(CompiledField.Builder(
    name = "artwork",
    type = ArtworkType.Companion.type
  ).arguments(listOf(CompiledArgument(
    name = "params",
    value = mapOf(
      "artworkType" to "NETFLIX_ORIGINAL_CROPPED",
      "features" to mapOf(
        "forceGenreBranding" to "NETFLIX_GAMES",
        "tone" to "LIGHT"
      ),
      "dimension" to mapOf("height" to 96)
    )
  ))).selections(urlSelections).build()
  )

  /**
   * The alias makes the response key globalAssets while the server field stays videos; neither the
   * list nor its items carry notNull(), so both may be null.
   */
  private val globalAssetsSelections: List<CompiledSelection> = listOf(CompiledField.Builder(
    name = "videos",
    type = VideoType.type().list()
  ).alias("globalAssets").arguments(listOf(CompiledArgument(
    name = "videoIds",
    value = listOf(80148069)
  ))).selections(artworkSelections).build()
  )

  @JvmStatic
  public fun selections(): List<CompiledSelection> = globalAssetsSelections
}
