/*
 * Holds the id of a billboard section treatment as fragment data, and bases its equality, hashing
 * and text form on that single id.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

class PinotBillboardSectionTreatment(val id: String) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PinotBillboardSectionTreatment) return false

    if (id != other.id) return false

    return true
  }

  override fun hashCode(): Int = id.hashCode()

  override fun toString(): String = "PinotBillboardSectionTreatment(id=$id)"
}
