/*
 * Maps the GraphQL enum NGPProfileSwitchFailureReason to Kotlin constants, each carrying its wire
 * string. The instance set() returns that string for sending, and the companion set(String) parses
 * a received string back into a constant.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class ErrorOccurred(
    private val value: String
) {
  PASSPORT_NOT_AVAILABLE("PASSPORT_NOT_AVAILABLE"),

  PASSPORT_INVALID("PASSPORT_INVALID"),

  PROFILE_ACCESS_PIN_NOT_SUPPLIED("PROFILE_ACCESS_PIN_NOT_SUPPLIED"),

  PROFILE_ACCCESS_PIN_INCORRECT("PROFILE_ACCCESS_PIN_INCORRECT"),

  PROFILE_ACCESS_PIN_INCORRECT("PROFILE_ACCESS_PIN_INCORRECT"),

  UNEXPECTED_INTERNAL_FAILURE("UNEXPECTED_INTERNAL_FAILURE"),

  FAILED_TO_SET_PASSPORT_IN_RESPONSE_HEADER("FAILED_TO_SET_PASSPORT_IN_RESPONSE_HEADER"),

  CUSTOMER_LOOKUP_FAILURE("CUSTOMER_LOOKUP_FAILURE"),

  CUSTOMER_NOT_FOUND("CUSTOMER_NOT_FOUND"),

  GAMER_ID_CREATION_FAILURE("GAMER_ID_CREATION_FAILURE"),

  AUTHORIZATION_FAILURE("AUTHORIZATION_FAILURE"),

  GAMER_PROFILE_GUID_MISSING_IN_SUBSCRIBER_RECORD("GAMER_PROFILE_GUID_MISSING_IN_SUBSCRIBER_RECORD"),

  FAILED_TO_CREATE_GAMER_ACCESS_TOKEN("FAILED_TO_CREATE_GAMER_ACCESS_TOKEN"),

  PROFILE_NOT_MATURE_ENOUGH("PROFILE_NOT_MATURE_ENOUGH"),

  PROFILE_DELETED("PROFILE_DELETED"),

  /**
   * This is the fallback for strings that match no other entry; it is also a constant in its own
   * right, so parsing the string UNKNOWN__ returns it as well.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  fun set(): String = value

  /**
   * Parsing scans values() in order and needs an exact, case-sensitive match, so "PROFILE_DELETED"
   * gives PROFILE_DELETED, while "profile_deleted" gives UNKNOWN__.
   */
  companion object {
    private val type: EnumType = EnumType("NGPProfileSwitchFailureReason")

    fun type(): EnumType = type

    // Values not known to this client map to UNKNOWN__
    fun set(`value`: String): ErrorOccurred = values().find { it.set() == value } ?: UNKNOWN__
  }
}
