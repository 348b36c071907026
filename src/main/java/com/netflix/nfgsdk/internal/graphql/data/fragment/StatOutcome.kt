package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Apollo fragment data with a required __typename and three nullable payloads. Equality and
 * hashing cover all four, so outcomes with the same typename but different payloads are not equal.
 */
class StatOutcome(val __typename: String, val submitStatValueAsIntSuccess: SubmitStatValueAsIntSuccess?, val unknownStatDefinitionError: UnknownStatDefinitionError?, val archivedStatDefinitionError: ArchivedStatDefinitionError?) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StatOutcome) return false

    if (__typename != other.__typename) return false
    if (submitStatValueAsIntSuccess != other.submitStatValueAsIntSuccess) return false
    if (unknownStatDefinitionError != other.unknownStatDefinitionError) return false
    if (archivedStatDefinitionError != other.archivedStatDefinitionError) return false

    return true
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    // A null payload adds 0 to the hash. Each step multiplies by 31 in Int arithmetic, which wraps
    // silently on overflow.
    result = 31 * result + (submitStatValueAsIntSuccess?.hashCode() ?: 0)
    result = 31 * result + (unknownStatDefinitionError?.hashCode() ?: 0)
    result = 31 * result + (archivedStatDefinitionError?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "StatOutcome(__typename=${__typename}, onNGPStat_SubmitStatValueAsIntSuccess=$submitStatValueAsIntSuccess" +
      ", onNGPStat_UnknownStatDefinitionError=$unknownStatDefinitionError" +
      ", onNGPStat_ArchivedStatDefinitionError=$archivedStatDefinitionError)"
  }

  class SubmitStatValueAsIntSuccess(val name: String, val first: Int, val second: Int) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SubmitStatValueAsIntSuccess) return false

      if (name != other.name) return false
      if (first != other.first) return false
      if (second != other.second) return false

      return true
    }

    /**
     * Field order matters. With name hash h, first=1 and second=2 give 961h+33, while the swapped
     * values give 961h+63.
     */
    override fun hashCode(): Int {
      var result = name.hashCode()
      result = 31 * result + first.hashCode()
      result = 31 * result + second.hashCode()
      return result
    }

    override fun toString(): String {
      return "CompositeMetrics(getMetric=$name, putMetric=$first, set=$second)"
    }
  }

  class UnknownStatDefinitionError(val value: String) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UnknownStatDefinitionError) return false

      if (value != other.value) return false

      return true
    }

    /**
     * This hash is just the value's hash, so an ArchivedStatDefinitionError with the same value
     * hashes the same. equals still tells the two apart by type.
     */
    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "getMetric(set=$value)"
  }

  class ArchivedStatDefinitionError(val value: String) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ArchivedStatDefinitionError) return false

      if (value != other.value) return false

      return true
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "diff(set=$value)"
  }
}
