package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment
import com.netflix.nfgsdk.internal.graphql.data.type.Orientation

/**
 * The game-detail fields of a game (the GameDetails fragment, selections c/GameFields.kt) as
 * GameDetailsAdapters reads them. Every field is nullable, so any of them may be absent in the
 * response; callers must null-check before use.
 */
data class GameDetails(
  val contextualSynopsis: ContextualSynopsis?,
  val orientation: Orientation?,
  val deviceCompatibility: String?,
  val supportedLanguages: List<String>?,
  val version: String?,
  val releaseYear: Int?,
  val taglineMessage: TaglineMessage?,
  val developer: Developer?,
  val features: Features?,
  val horizontalArtworks: List<HorizontalArtwork>?,
  val verticalArtworks: List<VerticalArtwork>?,
  val similarGames: List<SimilarGame?>?,
) : Fragment.Data {
  data class ContextualSynopsis(
    val text: String?,
    val evidenceKey: String?,
  )

  data class TaglineMessage(
    val tagline: String?,
  )

  data class Developer(
    val name: String?,
  )

  data class Features(
    val modes: List<String>?,
    val maximumPlayers: Int?,
    val minimumPlayers: Int?,
    val requiresConnectivity: String?,
    val hasControllerSupport: String?,
  )

  data class HorizontalArtwork(
    val key: String?,
    val url: String?,
  )

  data class VerticalArtwork(
    val key: String?,
    val url: String?,
  )

  /**
   * A similar game carries its summary and its artwork, both read from the same object.
   */
  data class SimilarGame(
    val __typename: String,
    val gameSummary: GameSummary,
    val gameMetadata: ArtworkFragment,
  )
}
