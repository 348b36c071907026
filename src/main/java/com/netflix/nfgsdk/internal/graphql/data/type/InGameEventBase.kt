/*
 * Maps the raw strings of the Apollo enum NGPSocial_EvidenceType to Kotlin constants. Strings it
 * does not recognize become UNKNOWN__ instead of throwing.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class InGameEventBase(
  val rawValue: String,
) {
  SAME_ACCOUNT("SAME_ACCOUNT"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    val type: EnumType = EnumType("NGPSocial_EvidenceType")

    /**
     * Searches values() one by one for a matching raw string. For example, "SAME_ACCOUNT" returns
     * SAME_ACCOUNT, while "OTHER" matches nothing and falls back to UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): InGameEventBase = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
