/*
 * Mirrors the schema enum PinotOrientation, whose name differs from this class, with each constant
 * holding its raw string.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class Orientation(
  val rawValue: String,
) {
  LANDSCAPE("LANDSCAPE"),
  PORTRAIT("PORTRAIT"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    private val typeValue: EnumType = EnumType(
      name = "PinotOrientation"
    )

    fun type(): EnumType = typeValue

    /**
     * Matches case-sensitively, so "landscape" falls back to UNKNOWN__ instead of throwing.
     */
    fun fromRawValue(rawValue: String): Orientation = values().find { it.rawValue == rawValue }
        ?:
        UNKNOWN__
  }
}
