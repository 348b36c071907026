/*
 * Maps the GraphQL enum PinotBackgroundKind to Kotlin, with UNKNOWN__ taking in any server value
 * not listed here.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class PreferredLanguageResetEnd(val rawValue: String) {
  STANDARD_RADIAL_GRADIENT("STANDARD_RADIAL_GRADIENT"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(name = "PinotBackgroundKind")

    /**
     * Compares rawValue exactly and case-sensitively in a linear scan, so "LINEAR" or
     * "standard_radial_gradient" yields UNKNOWN__ instead of throwing.
     */
    fun fromRawValue(rawValue: String): PreferredLanguageResetEnd {
      for(`value` in values()) {
        if(`value`.rawValue == rawValue) return `value`
      }
      return UNKNOWN__
    }
  }
}
