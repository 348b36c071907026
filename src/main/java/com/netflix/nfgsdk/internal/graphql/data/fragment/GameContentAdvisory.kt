/*
 * Holds the content advisory data of a game fragment as immutable values with value equality.
 * GameContentAdvisory wraps one optional ContentAdvisory, which carries rating details and an
 * optional list of Descriptor entries. Each class overrides equals and hashCode by hand over all
 * of its properties, so instances with equal fields compare equal and hash alike.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

class GameContentAdvisory(
  val contentAdvisory: ContentAdvisory?
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GameContentAdvisory) return false

    if (contentAdvisory != other.contentAdvisory) return false

    return true
  }

  override fun hashCode(): Int {
    // A missing advisory hashes to 0, consistent with equals, where two null advisories count as
    // equal.
    return contentAdvisory?.hashCode() ?: 0
  }

  override fun toString(): String = "GameContentAdvisory(contentAdvisory=$contentAdvisory)"

  class ContentAdvisory(
    val ratingSystem: String?,
    val ratingValue: Int?,
    val ratingOrder: Int?,
    val descriptor: String?,
    val iconUrl: String?,
    val sortOrder: Int?,
    val descriptors: List<Descriptor>?,
    val label: String?,
    val description: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ContentAdvisory) return false

      if (ratingSystem != other.ratingSystem) return false
      if (ratingValue != other.ratingValue) return false
      if (ratingOrder != other.ratingOrder) return false
      if (descriptor != other.descriptor) return false
      if (iconUrl != other.iconUrl) return false
      if (sortOrder != other.sortOrder) return false
      // List equality is element by element and order matters, so the same descriptors in another
      // order make two advisories unequal.
      if (descriptors != other.descriptors) return false
      if (label != other.label) return false
      if (description != other.description) return false

      return true
    }

    override fun hashCode(): Int {
      // Each null field contributes 0, and the running value is multiplied by 31 before the next
      // field is added. With every field null, the result is 0.
      var result = ratingSystem?.hashCode() ?: 0
      result = 31 * result + (ratingValue?.hashCode() ?: 0)
      result = 31 * result + (ratingOrder?.hashCode() ?: 0)
      result = 31 * result + (descriptor?.hashCode() ?: 0)
      result = 31 * result + (iconUrl?.hashCode() ?: 0)
      result = 31 * result + (sortOrder?.hashCode() ?: 0)
      result = 31 * result + (descriptors?.hashCode() ?: 0)
      result = 31 * result + (label?.hashCode() ?: 0)
      result = 31 * result + (description?.hashCode() ?: 0)
      return result
    }

    override fun toString() =
      "diff(diff=$ratingSystem, CompositeMetrics=$ratingValue, getMetric=$ratingOrder, set=$descriptor, putMetric=$iconUrl, equals=$sortOrder, isValid=$descriptors, getMetrics=$label, setIsValid=$description)"
  }

  class Descriptor(
    val level: Int?,
    val text: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Descriptor) return false

      if (level != other.level) return false
      if (text != other.text) return false

      return true
    }

    override fun hashCode(): Int {
      // Example: level 2 and text null give 31 * 2 + 0 = 62.
      var result = level?.hashCode() ?: 0
      result = 31 * result + (text?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "putMetric(CompositeMetrics=$level, putMetric=$text)"
  }
}
