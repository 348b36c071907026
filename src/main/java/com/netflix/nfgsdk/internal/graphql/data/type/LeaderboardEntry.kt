package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class LeaderboardEntry(val value: String) {
  /**
   * Constant representing an Account Already Exists signup error reason
   */
  ACCOUNT_ALREADY_EXISTS("ACCOUNT_ALREADY_EXISTS"),

  /**
   * Constant representing an Unknown Error signup error reason
   */
  UNKNOWN_ERROR("UNKNOWN_ERROR"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val metric: EnumType = EnumType("SignupErrorReason")

    fun type(): EnumType {
      return metric
    }

    /**
     * Maps a server string to its constant by exact, case-sensitive match; anything unmatched
     * yields UNKNOWN__ instead of throwing.
     */
    fun fromValue(`value`: String): LeaderboardEntry {
      var result = values().find {
        it.value == value
      }
      if (result == null) {
        result = UNKNOWN__
      }
      return result
    }
  }
}
