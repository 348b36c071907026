package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Both parts are nullable, so a treatment may hold no entity, no artwork, or neither, and callers
 * must check each.
 */
data class PinotStandardBoxshotEntityTreatment(
    val unifiedEntity: UnifiedEntity?,
    val contextualArtwork: ContextualArtwork?
) : Fragment.Data {
  data class UnifiedEntity(
    val id: String,
    val initializer: UnifiedEntityFragment
  ) {
    override fun toString(): String = "diff(CompositeMetrics=$id, diff=$initializer)"
  }

  data class ContextualArtwork(
    val artwork: Artwork?
  ) {
    override fun toString(): String = "putMetric(diff=$artwork)"
  }

  data class Artwork(
    val key: String,
    val metric: ImageFragment
  ) {
    override fun toString(): String = "set(putMetric=$key, CompositeMetrics=$metric)"
  }
}
