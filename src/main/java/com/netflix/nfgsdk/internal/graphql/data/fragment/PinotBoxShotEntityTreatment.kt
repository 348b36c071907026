/*
 * Holds the box-shot artwork data of a fragment as nested immutable values with value equality.
 * PinotBoxShotEntityTreatment pairs an optional UnifiedEntity, which wraps a typename and a
 * UnifiedEntityFragment, with an optional ContextualArtwork. That ContextualArtwork holds an
 * optional VerticalArtwork, which wraps a typename and a BasicImage. Equality and hashing at each
 * level delegate to the level below.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

class PinotBoxShotEntityTreatment(
  val unifiedEntity: UnifiedEntity?,
  val contextualArtwork: ContextualArtwork?
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PinotBoxShotEntityTreatment) return false

    // Both parts are compared with ==, which delegates to their own equals, so equality reaches
    // down to the UnifiedEntityFragment and BasicImage values.
    if (unifiedEntity != other.unifiedEntity) return false
    if (contextualArtwork != other.contextualArtwork) return false

    return true
  }

  override fun hashCode(): Int {
    // Example: with unifiedEntity null and contextualArtwork hashing to h, the result is 31 * 0 +
    // h = h.
    var result = unifiedEntity?.hashCode() ?: 0
    result = 31 * result + (contextualArtwork?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "PinotBoxShotEntityTreatment(unifiedEntity=$unifiedEntity, contextualArtwork=$contextualArtwork)"

  /**
   * typename and artworkFields (the UnifiedEntity fragment) are non-null, so hashCode needs no null
   * fallback.
   */
  class UnifiedEntity(
    val typename: String,
    val artworkFields: UnifiedEntityFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UnifiedEntity) return false

      // typename is part of equality, so entities with equal artworkFields but different type
      // names are unequal.
      if (typename != other.typename) return false
      if (artworkFields != other.artworkFields) return false

      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + artworkFields.hashCode()
      return result
    }

    override fun toString(): String = "getMetric(getMetric=$typename, set=$artworkFields)"
  }

  /**
   * A null verticalArtwork hashes to 0, consistent with equals.
   */
  class ContextualArtwork(
    val verticalArtwork: VerticalArtwork?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ContextualArtwork) return false

      if (verticalArtwork != other.verticalArtwork) return false

      return true
    }

    override fun hashCode(): Int {
      return verticalArtwork?.hashCode() ?: 0
    }

    override fun toString(): String = "diff(putMetric=$verticalArtwork)"
  }

  /**
   * typename and snapshotFields (the Image fragment) are both required.
   */
  class VerticalArtwork(
    val typename: String,
    val snapshotFields: BasicImage
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is VerticalArtwork) return false

      if (typename != other.typename) return false
      if (snapshotFields != other.snapshotFields) return false

      return true
    }

    override fun hashCode(): Int {
      // This follows the same scheme as the outer class: typename's hash times 31, plus
      // snapshotFields' hash.
      var result = typename.hashCode()
      result = 31 * result + snapshotFields.hashCode()
      return result
    }

    override fun toString(): String = "putMetric(diff=$typename, CompositeMetrics=$snapshotFields)"
  }
}
