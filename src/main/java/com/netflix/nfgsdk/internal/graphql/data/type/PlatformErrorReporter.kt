/*
 * Maps the string values of the GraphQL enum NGPFeature_Namespace to constants, and UNKNOWN__
 * takes any value that is not listed.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class PlatformErrorReporter(
  val `value`: String,
) {
  SOCIAL("SOCIAL"),

  OAUTH_LOGIN("OAUTH_LOGIN"),

  GUEST("GUEST"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "NGPFeature_Namespace",
    )

    /**
     * Does an exact, case-sensitive match on value, so "guest" or a new server value yields
     * UNKNOWN__, while "GUEST" yields GUEST.
     */
    fun fromValue(rawValue: String): PlatformErrorReporter = values().find { it.value == rawValue } ?:
        UNKNOWN__
  }
}
