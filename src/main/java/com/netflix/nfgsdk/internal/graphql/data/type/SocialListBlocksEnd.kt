package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

/**
 *Specifies what caused the login failure.
 **/
public enum class SocialListBlocksEnd(
  public val rawValue: String,
) {
  INELIGIBLE("INELIGIBLE"),
  APP_UPDATE_REQUIRED("APP_UPDATE_REQUIRED"),
  TOKEN_INVALID("TOKEN_INVALID"),
  /**
   * An enum value that is unknown to the client.
   * This might be thrown when the client is still using an older schema, while the backend has introduced
   * a new enum value.
   **/
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType(name = "NGPSSOLoginFailureCause")

    /**
     * Matching is exact and case-sensitive. Any unlisted string, including an empty one, maps to
     * UNKNOWN__ instead of throwing.
     */
    public fun fromRawValue(rawValue: String): SocialListBlocksEnd =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
