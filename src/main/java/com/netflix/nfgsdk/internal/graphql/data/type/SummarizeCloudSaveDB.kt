/*
 * Maps the schema enum NGPSocialExperience to Kotlin constants, with UNKNOWN__ standing for any
 * value the client does not recognise.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

/**
 * Corresponds to GraphQL enum NGPSocialExperience
 */
enum class SummarizeCloudSaveDB(
  val rawValue: String,
) {
  NONE("NONE"),
  NATIVE("NATIVE"),
  WEBVIEW("WEBVIEW"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val enumType = EnumType("NGPSocialExperience")

    /**
     * Matches by exact, case-sensitive rawValue, so "native" or a new server value returns
     * UNKNOWN__ instead of throwing.
     */
    fun fromValue(rawValue: String): com.netflix.nfgsdk.internal.graphql.data.type.SummarizeCloudSaveDB = values().find {it.rawValue == rawValue} ?: UNKNOWN__
  }
}
