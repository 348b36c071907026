package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

/**
 * The scope an auto-login token is created for (the `tokenScope` variable of createAutoLoginToken).
 * The account-lite session transfer is the scope the menu's account page asks for.
 */
enum class AutoLoginTokenScope(
  val rawValue: String,
) {
  ACCOUNT_LITE_SESSION_TRANSFER(rawValue = "ACCOUNT_LITE_SESSION_TRANSFER"),
  UNKNOWN__(rawValue = "UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(name = "AutoLoginTokenScope")

    fun safeValueOf(rawValue: String): AutoLoginTokenScope = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
