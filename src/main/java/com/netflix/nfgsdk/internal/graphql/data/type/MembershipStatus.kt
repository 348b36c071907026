/*
 * Maps the MembershipStatus enum's raw strings to constants, and fromRawValue turns any string it
 * does not recognise into UNKNOWN__.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class MembershipStatus(
  val rawValue: String,
) {
  CURRENT_MEMBER(rawValue = "CURRENT_MEMBER"),
  FORMER_MEMBER(rawValue = "FORMER_MEMBER"),
  NEVER_MEMBER(rawValue = "NEVER_MEMBER"),
  NON_REGISTERED_MEMBER(rawValue = "NON_REGISTERED_MEMBER"),
  /**
   * Catch-all constant that fromRawValue returns for any string matching no other rawValue.
   */
  UNKNOWN__(rawValue = "UNKNOWN__"),
  ;

  companion object {
    private val membershipStatusType: EnumType = EnumType(name = "MembershipStatus")

    fun type(): EnumType = membershipStatusType

    /**
     * Compares the strings exactly and is case-sensitive. For example, "FORMER_MEMBER" gives
     * FORMER_MEMBER, while "former_member" or "" gives UNKNOWN__.
     */
    fun fromRawValue(value: String): MembershipStatus = values().find { it.rawValue == value } ?:
        UNKNOWN__
  }
}
