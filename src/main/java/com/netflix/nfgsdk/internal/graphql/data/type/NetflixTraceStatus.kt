/*
 * Maps the GraphQL enum NGPHomeExperience to Kotlin constants, with a fallback constant for values
 * that are not listed.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class NetflixTraceStatus(val value: String) {
  OFFLINE_MENU("OFFLINE_MENU"),
  DISCOVERY_HOME("DISCOVERY_HOME"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
        name = "NGPHomeExperience"
    )

    /**
     * Uses a case-sensitive linear match on value, so "DISCOVERY_HOME" gives DISCOVERY_HOME, while
     * "discovery_home" or any value that is not listed gives UNKNOWN__ instead of throwing.
     */
    fun fromValue(rawValue: String): NetflixTraceStatus = values().find { it.value == rawValue } ?: UNKNOWN__
  }
}
