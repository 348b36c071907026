package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment
import com.netflix.nfgsdk.internal.graphql.data.type.ForegroundState

/**
 * Only id is always present; headline, subHeadline, orientationMetadata and banner may each be
 * null, so callers must handle their absence.
 */
data class SectionTreatmentFragment(
  val id: String,
  val headline: String?,
  val subHeadline: String?,
  val orientationMetadata: List<OrientationMetadata>?,
  val banner: Banner?,
) : Fragment.Data {
  override fun toString(): String =
    "PinotMultiHeadlineSectionTreatment(id=$id, headline=$headline, subHeadline=$subHeadline, orientationMetadata=$orientationMetadata, banner=$banner)"

  /**
   * Neither field may be null; a response missing either cannot build this entry.
   */
  data class OrientationMetadata(
    val foregroundState: ForegroundState,
    val shouldTruncateHeadline: Boolean,
  ) {
    override fun toString(): String = "diff(putMetric=$foregroundState, CompositeMetrics=$shouldTruncateHeadline)"
  }

  data class Banner(
    val orientation: Orientation?,
  ) {
    override fun toString(): String = "CompositeMetrics(putMetric=$orientation)"
  }

  data class Orientation(val string: String?) {
    override fun toString(): String = "set(putMetric=$string)"
  }
}
