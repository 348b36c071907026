/*
 * Maps the NGP_GameTrialStatus enum's raw strings to constants, and exposes the shared EnumType
 * through type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class NGP_GameTrialStatus(
  val rawValue: String,
) {
  NONE(rawValue = "NONE"),
  ACTIVE(rawValue = "ACTIVE"),
  ENDED(rawValue = "ENDED"),
  UNKNOWN__(rawValue = "UNKNOWN__"),
  ;

  companion object {
    private val gameTrialStatusType: EnumType = EnumType(name = "NGP_GameTrialStatus")

    fun type(): EnumType = gameTrialStatusType

    /**
     * The lookup is exact and case-sensitive. For example, "ACTIVE" gives ACTIVE, while "Active"
     * or a new server value gives UNKNOWN__.
     */
    fun fromRawValue(value: String): NGP_GameTrialStatus = values().find { it.rawValue == value } ?:
        UNKNOWN__
  }
}
