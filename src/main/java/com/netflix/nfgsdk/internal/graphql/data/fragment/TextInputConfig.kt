/*
 * Holds text-input settings (label, validation pattern, masking, length bounds and current value)
 * as fragment data. Every property is optional, and equality, hashing and toString are based on
 * the values.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

class TextInputFields(
  val label: Value?,
  val validationPattern: String?,
  val masked: Boolean?,
  val minLength: Int?,
  val maxLength: Int?,
  val value: String?
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TextInputFields) return false
    // label is compared through Value.equals, so separate Value objects wrapping the same string
    // count as equal.
    if (label != other.label) return false
    if (validationPattern != other.validationPattern) return false
    if (masked != other.masked) return false
    if (minLength != other.minLength) return false
    if (maxLength != other.maxLength) return false
    if (value != other.value) return false
    return true
  }

  override fun hashCode(): Int {
    // Null properties hash to 0, so with all six null the result is 0. Value(null) also hashes to
    // 0, and two Value(null) instances are equal.
    var result = label.hashCode()
    result = 31 * result + validationPattern.hashCode()
    result = 31 * result + masked.hashCode()
    result = 31 * result + minLength.hashCode()
    result = 31 * result + maxLength.hashCode()
    result = 31 * result + value.hashCode()
    return result
  }

  override fun toString(): String =
      """TextInputConfig(label=$label, validationPattern=$validationPattern, masked=$masked, minLength=$minLength, maxLength=$maxLength, value=$value)"""

  class Value(
    val value: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Value) return false
      if (value != other.value) return false
      return true
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "set(set=$value)"
  }
}
