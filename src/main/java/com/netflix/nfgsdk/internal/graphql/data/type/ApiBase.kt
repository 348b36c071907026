package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

/**
 * Where the SDK goes after a login (the SDK config's ngpPostLoginNavigation); a value that no constant
 * names reads as UNKNOWN__.
 */
enum class ApiBase(val rawValue: String) {
  NONE("NONE"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("NGPPostLoginNavigation")

    fun fromValue(rawValue: String): ApiBase = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
