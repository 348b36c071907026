package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

/**
 * The profile icon sizes that the account and sign-in operations ask for (their `profileIconSize`
 * variable). The raw values are those of `mediaclient.service.user.ImageSize`; callers pass them to
 * safeValueOf.
 */
enum class ImageSize(
  val rawValue: String,
) {
  SQUARE_32(rawValue = "SQUARE_32"),
  SQUARE_64(rawValue = "SQUARE_64"),
  SQUARE_100(rawValue = "SQUARE_100"),
  SQUARE_200(rawValue = "SQUARE_200"),
  SQUARE_320(rawValue = "SQUARE_320"),
  UNKNOWN__(rawValue = "UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(name = "ImageSize")

    fun safeValueOf(rawValue: String): ImageSize = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
