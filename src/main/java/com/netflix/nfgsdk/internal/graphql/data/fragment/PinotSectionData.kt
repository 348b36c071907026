/*
 * Holds one page section from the GraphQL fragment: its ids, an optional version, logging data and
 * title, an optional treatment, and several optional section variants. layout() returns the first
 * entity connection it finds, trying carousel, then gallery, then list. Most accessors return the
 * same fields under other names, and equality and hashing cover all twelve constructor fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Only typename, id and sectionId are non-null. The treatment and every section variant may be
 * absent, and gallery and list share one type.
 */
class PinotSectionData(val typename: String, val id: String, val sectionId: String, val version: String?, val loggingData: LoggingData?, val displayString: String?, val sectionTreatment: SectionTreatment?, val zeroItems: PinotZeroItemsSection?, val singleItem: ServerError?, val carousel: PinotCarouselSection?, val gallery: PinotGallerySection?, val list: PinotGallerySection?) : Fragment.Data {
  /** The section's fields under the names the page model, the renderers and the scroll tracking read. */
  fun typename(): String = typename
  /**
   * Returns the whole treatment, not its multiHeadline field; call headline() on the result to
   * reach that field.
   */
  fun multiHeadlineTreatment(): SectionTreatment? = sectionTreatment

  /** The section treatment under the name the multi-headline section builds it. */
  typealias MultiHeadlineTreatment = SectionTreatment
  /**
   * Returns the same value as typename(), since both read the constructor typename.
   */
  fun name(): String = typename
  val title: String? get() = displayString
  val treatment: SectionTreatment? get() = sectionTreatment
  fun listSection(): PinotGallerySection? = list
  fun carouselSection(): PinotCarouselSection? = carousel
  fun gallerySection(): PinotGallerySection? = gallery
  /**
   * snapshot, collectionSection and entityListSection are read-only views of carousel, gallery and
   * list, in that order.
   */
  val snapshot: PinotCarouselSection? get() = carousel
  val collectionSection: PinotGallerySection? get() = gallery
  val entityListSection: PinotGallerySection? get() = list

  /** The connection of the section's entities, whichever collection section it is. */
  fun layout(): PinotEntityConnection? = carousel?.entities?.connection ?: gallery?.entities?.fields ?: list?.entities?.fields

  /**
   * Checks fields in declaration order and returns false at the first mismatch, so all twelve must
   * be equal for a true result.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PinotSectionData) return false

    if (typename != other.typename) return false
    if (id != other.id) return false
    if (sectionId != other.sectionId) return false
    if (version != other.version) return false
    if (loggingData != other.loggingData) return false
    if (displayString != other.displayString) return false
    if (sectionTreatment != other.sectionTreatment) return false
    if (zeroItems != other.zeroItems) return false
    if (singleItem != other.singleItem) return false
    if (carousel != other.carousel) return false
    if (gallery != other.gallery) return false
    if (list != other.list) return false

    return true
  }

  override fun hashCode(): Int {
    var result = typename.hashCode()
    result = 31 * result + id.hashCode()
    result = 31 * result + sectionId.hashCode()
    // Each absent field adds 0, so a null field and a present field whose hash is 0 fold in the
    // same way; equals still tells them apart.
    result = 31 * result + (version?.hashCode() ?: 0)
    result = 31 * result + (loggingData?.hashCode() ?: 0)
    result = 31 * result + (displayString?.hashCode() ?: 0)
    result = 31 * result + (sectionTreatment?.hashCode() ?: 0)
    result = 31 * result + (zeroItems?.hashCode() ?: 0)
    result = 31 * result + (singleItem?.hashCode() ?: 0)
    result = 31 * result + (carousel?.hashCode() ?: 0)
    result = 31 * result + (gallery?.hashCode() ?: 0)
    result = 31 * result + (list?.hashCode() ?: 0)
    return result
  }

  /**
   * The labels use fragment names such as __typename and pinotCarouselSection instead of the
   * property names zeroItems, singleItem, carousel, gallery and list.
   */
  override fun toString(): String {
    return "PinotSectionData(__typename=${typename}, id=$id, sectionId=$sectionId, version=$version" +
      ", loggingData=$loggingData, displayString=$displayString, sectionTreatment=$sectionTreatment" +
      ", pinotZeroItemsSection=$zeroItems, pinotSingleItemSection=$singleItem" +
      ", pinotCarouselSection=$carousel, pinotGallerySection=$gallery" +
      ", pinotListSection=$list)"
  }

  class LoggingData(val trackId: Int?, val feature: String?) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LoggingData) return false

      if (trackId != other.trackId) return false
      if (feature != other.feature) return false

      return true
    }

    override fun hashCode(): Int {
      // The nullable trackId serves as its own hash and counts as 0 when absent, so trackId 7 with
      // no feature hashes to 217.
      var result = trackId ?: 0
      result = 31 * result + (feature?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "getMetric(putMetric=$trackId, getMetric=$feature)"
    }
  }

  /**
   * Holds a typename plus three optional treatment variants, and equality and hashing take all
   * four into account.
   */
  class SectionTreatment(val typename: String, val standard: PinotStandardSectionTreatment?, val multiHeadline: SectionTreatmentFragment?, val billboard: PinotBillboardSectionTreatment?) {
    /**
     * Returns multiHeadline unchanged, or null when that variant is absent.
     */
    fun headline(): SectionTreatmentFragment? = multiHeadline

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SectionTreatment) return false

      if (typename != other.typename) return false
      if (standard != other.standard) return false
      if (multiHeadline != other.multiHeadline) return false
      if (billboard != other.billboard) return false

      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + (standard?.hashCode() ?: 0)
      result = 31 * result + (multiHeadline?.hashCode() ?: 0)
      result = 31 * result + (billboard?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "putMetric(diff=${typename}, CompositeMetrics=$standard, set=$multiHeadline, putMetric=$billboard)"
    }

    companion object {
      const val VERSION = 8
    }
  }
}
