/*
 * Holds the parsed result of the boxshot treatment selection: a nullable unified entity carrying
 * its typename and entity fragment, and nullable contextual artwork whose verticalArtwork carries
 * its typename and image fragment, matching the fields PinotBoxShotEntityTreatmentSelections
 * requests.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class PinotStandardBoxshotEntityTreatment(
    val unifiedEntity: UnifiedEntity?,
    val contextualArtwork: ContextualArtwork?
) : Fragment.Data {
  data class UnifiedEntity(
    val typename: String,
    val entityFragment: UnifiedEntityFragment
  ) {
    override fun toString(): String = "diff(CompositeMetrics=$typename, diff=$entityFragment)"
  }

  data class ContextualArtwork(
    val verticalArtwork: VerticalArtwork?
  ) {
    override fun toString(): String = "putMetric(diff=$verticalArtwork)"
  }

  data class VerticalArtwork(
    val typename: String,
    val snapshotFragment: BasicImage
  ) {
    override fun toString(): String = "set(putMetric=$typename, CompositeMetrics=$snapshotFragment)"
  }
}
