package com.netflix.nfgsdk.internal.graphql.data.type

/**
 * Why an SSO token was not renewed: the `reason` of SSOTokenNotRenewed, which NgpRenewSsoTokenMutation holds and
 * type/b/MobileConnection reads. No file names the enum's GraphQL name or its values; they are the result codes that
 * the renew request hands to ErrorStatusMapper.renewSsoTokenStatus.
 */
enum class AchievementsRepo(val rawValue: String) {
  TOKEN_INVALID("TOKEN_INVALID"),
  TOKEN_ACTIVE("TOKEN_ACTIVE"),
  /** A value unknown to the client. */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun fromRawValue(rawValue: String): AchievementsRepo = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
