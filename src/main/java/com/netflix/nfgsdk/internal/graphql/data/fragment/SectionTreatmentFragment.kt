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
  override fun toString(): String =
    "PinotMultiHeadlineSectionTreatment(id=$id, headline=$headline, subHeadline=$subHeadline, orientationMetadata=$orientationMetadata, banner=$platform)"

  /**
   * Neither field may be null; a response missing either cannot build this entry.
   */
  data class OrientationValue(
    val orientation: Orientation,
    val showGradient: Boolean,
  ) {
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
