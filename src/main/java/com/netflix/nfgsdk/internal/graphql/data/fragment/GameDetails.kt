package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment
import com.netflix.nfgsdk.internal.graphql.data.type.Orientation

/**
 * Every field is nullable, so any of them may be absent in the response; callers must null-check
 * before use.
 */
data class GameDetails(
  val contextualSynopsis: Synopsis?,
  val orientation: Orientation?,
  val deviceCompatibility: String?,
  val supportedLanguages: List<String?>?,
  val version: String?,
  val releaseYear: Int?,
  val taglineMessage: Tagline?,
  val developer: Developer?,
  val features: Features?,
  val horizontalArtworks: List<HorizontalArtwork>?,
  val verticalArtworks: List<VerticalArtwork>?,
  val similarGames: List<SimilarGame>?,
) : Fragment.Data {
  data class Synopsis(
    val title: String?,
    val text: String?,
  ) {
    /**
     * The printed labels are fixed strings, not the property names, so log output shows these
     * labels.
     */
    override fun toString(): String = "CompositeMetrics(CompositeMetrics=$title, putMetric=$text)"
  }

  data class Tagline(
    val text: String?,
  ) {
    override fun toString(): String = "setIsValid(putMetric=$text)"
  }

  data class Developer(
    val name: String?,
  ) {
    override fun toString(): String = "getMetric(CompositeMetrics=$name)"
  }

  data class Features(
    val tags: List<String?>?,
    val minAge: Int?,
    val maxAge: Int?,
    val language: String?,
    val region: String?,
  ) {
    override fun toString(): String =
        "putMetric(set=$tags, CompositeMetrics=$minAge, diff=$maxAge, getMetric=$language, putMetric=$region)"

    companion object {
      const val SIZE: Int = 8
    }
  }

  data class HorizontalArtwork(
    val url: String?,
    val caption: String?,
  ) {
    override fun toString(): String = "diff(getMetric=$url, putMetric=$caption)"
  }

  data class VerticalArtwork(
    val url: String?,
    val caption: String?,
  ) {
    override fun toString(): String = "getMetrics(putMetric=$url, CompositeMetrics=$caption)"
  }

  /**
   * Unlike the other nested types, title, rating and info are non-null, so a similar game always
   * carries all three.
   */
  data class SimilarGame(
    val title: String,
    val rating: GameRating,
    val info: GameInfo,
  ) {
    override fun toString(): String = "set(putMetric=$title, diff=$rating, CompositeMetrics=$info)"

    companion object {
      const val SIZE: Int = 8
    }
  }
}
