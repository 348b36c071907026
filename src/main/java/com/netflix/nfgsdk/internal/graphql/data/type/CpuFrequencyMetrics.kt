package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class CpuFrequencyMetrics(
  val rawValue: String
) {
  APP_UPDATED("APP_UPDATED"),
  NEW_INSTALL("NEW_INSTALL"),
  NORMAL("NORMAL"),
  /**
  * An enum value of type `AppVersionState` was returned by the server, but that value
  * was not present in the GraphQL schema used by ApolloGraphQL so it cannot be parsed.
  */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * JvmField exposes enumType to Java callers as a plain static field, not through a getter.
     */
    @JvmField
    val enumType: EnumType = EnumType("AppVersionState")

    fun fromRawValue(rawValue: String): CpuFrequencyMetrics {
      // Unmatched raw values fall back to UNKNOWN__.
      return CpuFrequencyMetrics.values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
