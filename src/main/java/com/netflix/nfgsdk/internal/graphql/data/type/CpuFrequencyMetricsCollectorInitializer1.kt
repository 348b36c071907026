package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class CpuFrequencyMetricsCollectorInitializer1(
  val rawValue: String
) {
  STEERING_LOADING_BACKGROUND("STEERING_LOADING_BACKGROUND"),

  PERKS("PERKS"),
  /**
  * An enum value of type `ArtworkIdentifier` was returned by the server, but that value
  * was not present in the GraphQL schema used by ApolloGraphQL so it cannot be parsed.
  */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Compiled as a public static field, so Java can read it without a getter.
     */
    @JvmField
    val enumType: EnumType = EnumType("ArtworkIdentifier")

    fun fromRawValue(rawValue: String): CpuFrequencyMetricsCollectorInitializer1 {
      // Exact match on rawValue; values absent from the schema become UNKNOWN__ instead of
      // throwing.
      return CpuFrequencyMetricsCollectorInitializer1.values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
