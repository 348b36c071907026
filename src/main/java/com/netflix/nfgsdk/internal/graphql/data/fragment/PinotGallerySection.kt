/*
 * Holds a gallery section whose optional entity carries a typename and a PinotEntityConnection,
 * with several accessors that return those same values.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotGallerySection.Entity

data class PinotGallerySection(
  val entities: Entity?
) : Fragment.Data {
  /** The entities, under the names the section data and the scroll tracking read them. */
  val content: Entity? get() = entities
  /**
   * Both return entities unchanged, which is the same value as content, including null.
   */
  fun listContent(): Entity? = entities
  fun galleryContent(): Entity? = entities

  data class Entity(
    val __typename: String,
    val fields: PinotEntityConnection
  ) {
    override fun toString(): String = "diff(putMetric=$__typename, getMetric=$fields)"

    /**
     * entityList, listEntities and galleryEntities all return fields unchanged, and fields is
     * never null.
     */
    val entityList: PinotEntityConnection get() = fields
    fun listEntities(): PinotEntityConnection = fields
    fun galleryEntities(): PinotEntityConnection = fields

    companion object {
      const val TYPE_ID = 8
    }
  }
}
