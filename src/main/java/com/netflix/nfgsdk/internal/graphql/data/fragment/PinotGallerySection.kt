package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotGallerySection.Entity

/**
 * entities holds at most one Entity and may be null.
 */
data class PinotGallerySection(
  val entities: Entity?
) : Fragment.Data {
  /**
   * Both id and meta are required whenever an Entity exists.
   */
  data class Entity(
    val id: String,
    val meta: EntityMeta
  ) {
    override fun toString(): String = "diff(putMetric=$id, getMetric=$meta)"

    companion object {
      const val TYPE_ID = 8
    }
  }
}
