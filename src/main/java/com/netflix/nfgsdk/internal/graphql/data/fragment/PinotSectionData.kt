package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Section fragment with three required strings (__typename, id, sectionId) and nine nullable
 * fields. equals and hashCode visit the fields in the same declaration order, so a new field must
 * be added to both.
 */
class PinotSectionData(val __typename: String, val id: String, val sectionId: String, val version: String?, val loggingData: LoggingData?, val displayString: String?, val sectionTreatment: SectionTreatment?, val pinotZeroItemsSection: PinotZeroItemsSection?, val pinotSingleItemSection: PinotSingleItemSection?, val pinotCarouselSection: PinotCarouselSection?, val pinotGallerySection: PinotGallerySection?, val pinotListSection: PinotListSection?) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PinotSectionData) return false

    if (__typename != other.__typename) return false
    if (id != other.id) return false
    if (sectionId != other.sectionId) return false
    if (version != other.version) return false
    if (loggingData != other.loggingData) return false
    if (displayString != other.displayString) return false
    if (sectionTreatment != other.sectionTreatment) return false
    if (pinotZeroItemsSection != other.pinotZeroItemsSection) return false
    if (pinotSingleItemSection != other.pinotSingleItemSection) return false
    if (pinotCarouselSection != other.pinotCarouselSection) return false
    if (pinotGallerySection != other.pinotGallerySection) return false
    if (pinotListSection != other.pinotListSection) return false

    return true
  }

  override fun hashCode(): Int {
    // Each field folds in as result*31 plus its hash, with null fields adding 0. The Int
    // arithmetic wraps on overflow.
    var result = __typename.hashCode()
    result = 31 * result + id.hashCode()
    result = 31 * result + sectionId.hashCode()
    result = 31 * result + (version?.hashCode() ?: 0)
    result = 31 * result + (loggingData?.hashCode() ?: 0)
    result = 31 * result + (displayString?.hashCode() ?: 0)
    result = 31 * result + (sectionTreatment?.hashCode() ?: 0)
    result = 31 * result + (pinotZeroItemsSection?.hashCode() ?: 0)
    result = 31 * result + (pinotSingleItemSection?.hashCode() ?: 0)
    result = 31 * result + (pinotCarouselSection?.hashCode() ?: 0)
    result = 31 * result + (pinotGallerySection?.hashCode() ?: 0)
    result = 31 * result + (pinotListSection?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "PinotSectionData(__typename=${__typename}, id=$id, sectionId=$sectionId, version=$version" +
      ", loggingData=$loggingData, displayString=$displayString, sectionTreatment=$sectionTreatment" +
      ", pinotZeroItemsSection=$pinotZeroItemsSection, pinotSingleItemSection=$pinotSingleItemSection" +
      ", pinotCarouselSection=$pinotCarouselSection, pinotGallerySection=$pinotGallerySection" +
      ", pinotListSection=$pinotListSection)"
  }

  /**
   * Both fields are optional, so LoggingData(null, null) is a valid, comparable value.
   */
  class LoggingData(val trackingId: Int?, val trackingContext: String?) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LoggingData) return false

      if (trackingId != other.trackingId) return false
      if (trackingContext != other.trackingContext) return false

      return true
    }

    override fun hashCode(): Int {
      // An Int? hashes as its own value, so trackingId 0 and null start the hash the same way, but
      // equals still keeps them apart. For example, trackingId 5 with a null context gives 31*5+0
      // = 155.
      var result = trackingId ?: 0
      result = 31 * result + (trackingContext?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "getMetric(putMetric=$trackingId, getMetric=$trackingContext)"
    }
  }

  /**
   * __typename is required and all three treatments are nullable. The billboard treatment compares
   * by its id alone.
   */
  class SectionTreatment(val __typename: String, val primarySectionTreatment: PrimarySectionTreatment?, val secondarySectionTreatment: SecondarySectionTreatment?, val billboardSectionTreatment: PinotBillboardSectionTreatment?) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SectionTreatment) return false

      if (__typename != other.__typename) return false
      if (primarySectionTreatment != other.primarySectionTreatment) return false
      if (secondarySectionTreatment != other.secondarySectionTreatment) return false
      if (billboardSectionTreatment != other.billboardSectionTreatment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (primarySectionTreatment?.hashCode() ?: 0)
      result = 31 * result + (secondarySectionTreatment?.hashCode() ?: 0)
      result = 31 * result + (billboardSectionTreatment?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "putMetric(diff=${__typename}, CompositeMetrics=$primarySectionTreatment, set=$secondarySectionTreatment, putMetric=$billboardSectionTreatment)"
    }

    companion object {
      const val VERSION = 8
    }
  }
}
