package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment
import com.netflix.nfgsdk.internal.graphql.data.type.Orientation

/**
 * Only id is always present; headline, subHeadline, orientationMetadata and platform (the banner) may each be
 * null, so callers must handle their absence.
 */
data class SectionTreatmentFragment(
  val id: String,
  val headline: String?,
  val subHeadline: String?,
  val orientationMetadata: List<OrientationValue?>?,
  val platform: ArtworkValue?,
) : Fragment.Data {
  /** The headline's parts, under the names the multi-headline section reads them. */
  typealias OrientationLayout = OrientationValue
  typealias Artwork = ArtworkValue
  typealias ArtworkImage = UrlValue

  fun title(): String? = headline
  fun subtitle(): String? = subHeadline
  fun layouts(): List<OrientationValue?>? = orientationMetadata

  override fun toString(): String =
    "PinotMultiHeadlineSectionTreatment(id=$id, headline=$headline, subHeadline=$subHeadline, orientationMetadata=$orientationMetadata, banner=$platform)"

  /**
   * Neither field may be null; a response missing either cannot build this entry.
   */
  data class OrientationValue(
    val orientation: Orientation,
    val showGradient: Boolean,
  ) {
    fun orientation(): Orientation = orientation
    fun hasBackground(): Boolean = showGradient

    override fun toString(): String = "diff(putMetric=$orientation, CompositeMetrics=$showGradient)"
  }

  data class ArtworkValue(
    val value: UrlValue?,
  ) {
    override fun toString(): String = "CompositeMetrics(putMetric=$value)"
  }

  data class UrlValue(val url: String?) {
    override fun toString(): String = "set(putMetric=$url)"
  }
}
