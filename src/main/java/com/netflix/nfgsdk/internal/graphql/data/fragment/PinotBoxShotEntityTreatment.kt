package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Fragment data with two optional parts, compared and hashed by value.
 */
class PinotBoxShotEntityTreatment(
  val unifiedEntity: UnifiedEntity?,
  val contextualArtwork: ContextualArtwork?
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PinotBoxShotEntityTreatment) return false

    if (unifiedEntity != other.unifiedEntity) return false
    if (contextualArtwork != other.contextualArtwork) return false

    return true
  }

  override fun hashCode(): Int {
    // Nulls contribute 0, so two instances with both parts null hash alike and compare equal.
    var result = unifiedEntity?.hashCode() ?: 0
    result = 31 * result + (contextualArtwork?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "PinotBoxShotEntityTreatment(unifiedEntity=$unifiedEntity, contextualArtwork=$contextualArtwork)"

  /**
   * id and entity are non-null, so hashCode needs no null fallback. Equality of entity is left to
   * UnifiedEntityFields.equals.
   */
  class UnifiedEntity(
    val id: String,
    val entity: UnifiedEntityFields
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UnifiedEntity) return false

      if (id != other.id) return false
      if (entity != other.entity) return false

      return true
    }

    override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + entity.hashCode()
      return result
    }

    override fun toString(): String = "getMetric(getMetric=$id, set=$entity)"
  }

  /**
   * A null artwork hashes to 0, consistent with equals.
   */
  class ContextualArtwork(
    val artwork: Artwork?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ContextualArtwork) return false

      if (artwork != other.artwork) return false

      return true
    }

    override fun hashCode(): Int {
      return artwork?.hashCode() ?: 0
    }

    override fun toString(): String = "diff(putMetric=$artwork)"
  }

  /**
   * key and image are both required. Equality and hash cover both, so the same key with a
   * different image compares unequal.
   */
  class Artwork(
    val key: String,
    val image: ArtworkImage
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Artwork) return false

      if (key != other.key) return false
      if (image != other.image) return false

      return true
    }

    override fun hashCode(): Int {
      var result = key.hashCode()
      result = 31 * result + image.hashCode()
      return result
    }

    override fun toString(): String = "putMetric(diff=$key, CompositeMetrics=$image)"
  }
}
