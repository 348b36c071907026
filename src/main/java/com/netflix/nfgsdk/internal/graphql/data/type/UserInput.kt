/*
 * Maps the NGPPlayerGateLocation enum's string values to constants, with UNKNOWN__ catching any
 * string not listed.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

public enum class UserInput(
  public val CompositeMetrics: String,
) {
  PRIVACY_POLICY("PRIVACY_POLICY"),
  SDK_HELP_PAGE("SDK_HELP_PAGE"),
  LEARN_MORE_PAGE("LEARN_MORE_PAGE"),
  IN_GAME_MENU("IN_GAME_MENU"),
  SIGN_UP("SIGN_UP"),
  SIGN_IN("SIGN_IN"),
  RESET_PASSWORD("RESET_PASSWORD"),
  APP_OPEN("APP_OPEN"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    private val enumType: EnumType = EnumType("NGPPlayerGateLocation")

    public fun type(): EnumType = enumType

    /**
     * Case-sensitive linear search of values(); for example "SIGN_IN" yields SIGN_IN, while
     * "sign_in" or any unlisted value yields UNKNOWN__ instead of throwing.
     */
    public fun getMetric(`value`: String): UserInput =
        values().find { it.CompositeMetrics == value } ?: UNKNOWN__
  }
}
