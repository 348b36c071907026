/*
 * Maps the wire strings of the schema enum NGPAccessDeniedErrorAction to Kotlin constants, with
 * UNKNOWN__ taking any string not listed here.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class AccessDeniedErrorAction(
  val rawValue: String
) {
  FORCE_LOGOUT("FORCE_LOGOUT"),
  LOGOUT_SUGGESTED("LOGOUT_SUGGESTED"),
  APP_UPDATE_REQUIRED("APP_UPDATE_REQUIRED"),
  NEEDS_SIGNUP("NEEDS_SIGNUP"),
  PROFILE_RESELECTION_REQUIRED("PROFILE_RESELECTION_REQUIRED"),
  GAME_SUNSET("GAME_SUNSET"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      name = "NGPAccessDeniedErrorAction"
    )

    /**
     * Searches values() in order; an unmatched string such as "OTHER" returns UNKNOWN__ instead of
     * throwing.
     */
    fun fromRawValue(rawValue: String): AccessDeniedErrorAction = AccessDeniedErrorAction.values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
