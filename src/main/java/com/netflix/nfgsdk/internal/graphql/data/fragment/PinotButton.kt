package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * __typename is required and part of equality, so two buttons with equal asPinotHawkinsButton values
 * but different type names compare unequal.
 */
class PinotButton(
  val __typename: String,
  val asPinotHawkinsButton: PinotHawkinsButton?
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PinotButton) return false

    if (__typename != other.__typename) return false
    if (asPinotHawkinsButton != other.asPinotHawkinsButton) return false

    return true
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + (asPinotHawkinsButton?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "PinotButton(__typename=$__typename, asPinotHawkinsButton=$asPinotHawkinsButton)"
}
