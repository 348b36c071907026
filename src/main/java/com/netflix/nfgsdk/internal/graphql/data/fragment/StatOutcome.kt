/*
 * Represents the outcome of submitting an integer stat value. It holds a typename and three
 * nullable branches: a success with the definition name, the submitted value and the aggregated
 * value, and two error branches that carry only a typename. Every class compares all its fields,
 * and the outer hash folds in the branches in order, counting absent ones as 0.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Nothing here limits how many branches are set, so a caller tells which outcome arrived by
 * checking each nullable field.
 */
class StatOutcome(val typename: String, val onSubmitStatValueAsIntSuccess: OnSubmitStatValueAsIntSuccess?, val onUnknownStatDefinitionError: OnUnknownStatDefinitionError?, val onArchivedStatDefinitionError: OnArchivedStatDefinitionError?) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StatOutcome) return false

    if (typename != other.typename) return false
    if (onSubmitStatValueAsIntSuccess != other.onSubmitStatValueAsIntSuccess) return false
    if (onUnknownStatDefinitionError != other.onUnknownStatDefinitionError) return false
    if (onArchivedStatDefinitionError != other.onArchivedStatDefinitionError) return false

    return true
  }

  /**
   * With only the success branch set, the result is 29791 times the typename hash plus 961 times
   * the success hash.
   */
  override fun hashCode(): Int {
    var result = typename.hashCode()
    result = 31 * result + (onSubmitStatValueAsIntSuccess?.hashCode() ?: 0)
    result = 31 * result + (onUnknownStatDefinitionError?.hashCode() ?: 0)
    result = 31 * result + (onArchivedStatDefinitionError?.hashCode() ?: 0)
    return result
  }

  /**
   * The labels carry the NGPStat-prefixed fragment names instead of the property names.
   */
  override fun toString(): String {
    return "StatOutcome(__typename=${typename}, onNGPStat_SubmitStatValueAsIntSuccess=$onSubmitStatValueAsIntSuccess" +
      ", onNGPStat_UnknownStatDefinitionError=$onUnknownStatDefinitionError" +
      ", onNGPStat_ArchivedStatDefinitionError=$onArchivedStatDefinitionError)"
  }

  /**
   * The name and both counts are non-null, so every success compares all three fields.
   */
  class OnSubmitStatValueAsIntSuccess(val statDefinitionName: String, val statValue: Int, val aggregatedStatValue: Int) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnSubmitStatValueAsIntSuccess) return false

      if (statDefinitionName != other.statDefinitionName) return false
      if (statValue != other.statValue) return false
      if (aggregatedStatValue != other.aggregatedStatValue) return false

      return true
    }

    /**
     * Field order matters. With name hash h, statValue=1 and aggregatedStatValue=2 give 961h+33,
     * while the swapped values give 961h+63.
     */
    override fun hashCode(): Int {
      var result = statDefinitionName.hashCode()
      // An Int hashes to itself, so statValue enters the sum unchanged.
      result = 31 * result + statValue.hashCode()
      result = 31 * result + aggregatedStatValue.hashCode()
      return result
    }

    override fun toString(): String {
      return "CompositeMetrics(getMetric=$statDefinitionName, putMetric=$statValue, set=$aggregatedStatValue)"
    }
  }

  /**
   * Carries only a typename, and two instances are equal exactly when their typenames match.
   */
  class OnUnknownStatDefinitionError(val typename: String) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnUnknownStatDefinitionError) return false

      if (typename != other.typename) return false

      return true
    }

    /**
     * This hash is just the typename's hash, so an OnArchivedStatDefinitionError with the same
     * typename hashes the same. equals still tells the two apart by type.
     */
    override fun hashCode(): Int = typename.hashCode()

    override fun toString(): String = "getMetric(set=$typename)"
  }

  /**
   * Has the same shape as the unknown-definition error but is a separate type, so an archived
   * error and an unknown error never compare equal.
   */
  class OnArchivedStatDefinitionError(val typename: String) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnArchivedStatDefinitionError) return false

      if (typename != other.typename) return false

      return true
    }

    override fun hashCode(): Int = typename.hashCode()

    override fun toString(): String = "diff(set=$typename)"
  }
}
