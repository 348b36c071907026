/*
 * Lists the release states a game can report, keeps one shared EnumType descriptor, and turns raw
 * strings back into constants.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class NGP_GameReleaseStatus(
  val rawValue: String
) {
  PRE_RELEASE("PRE_RELEASE"),
  PRE_RELEASE_TESTING("PRE_RELEASE_TESTING"),
  RELEASED("RELEASED"),
  NEARING_SUNSET("NEARING_SUNSET"),
  SUNSET("SUNSET"),
  UNAVAILABLE("UNAVAILABLE"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    private val enumType: EnumType = EnumType("NGP_GameReleaseStatus")

    fun type(): EnumType = enumType

    /**
     * An exact match such as "SUNSET" returns SUNSET, and any string not listed above falls back
     * to UNKNOWN__ instead of throwing.
     */
    fun fromRawValue(rawValue: String): NGP_GameReleaseStatus =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
