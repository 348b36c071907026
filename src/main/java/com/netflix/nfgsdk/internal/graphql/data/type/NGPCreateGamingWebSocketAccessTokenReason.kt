/*
 * Maps the server's string values for this access token failure reason onto Kotlin constants, and
 * keeps one shared EnumType descriptor for the schema name.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class NGPCreateGamingWebSocketAccessTokenReason(
  val rawValue: String
) {
  PASSPORT_INVALID("PASSPORT_INVALID"),
  UNEXPECTED_INTERNAL_FAILURE("UNEXPECTED_INTERNAL_FAILURE"),
  FAILED_TO_CREATE_GAMING_WEBSOCKET_ACCESS_TOKEN("FAILED_TO_CREATE_GAMING_WEBSOCKET_ACCESS_TOKEN"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    private val enumType: EnumType = EnumType("NGPCreateGamingWebSocketAccessTokenReason")

    fun type(): EnumType = enumType

    /**
     * Scans values() for an exact, case-sensitive match, so "passport_invalid" finds nothing and
     * returns UNKNOWN__ rather than throwing.
     */
    fun fromRawValue(rawValue: String): NGPCreateGamingWebSocketAccessTokenReason =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
