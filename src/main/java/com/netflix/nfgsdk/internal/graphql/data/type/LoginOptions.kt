package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * The recaptcha result that the login sends (its variable recaptchaResult), as its input adapter writes it
 * (type/adapter/LoginOptionsAdapter.kt), whose second field name is hidden (hiddenKeyValue is the adapter's name
 * for it). Absent fields are left out.
 */
data class LoginOptions(
  val token: Optional<String?> = Optional.Absent,
  val hiddenKeyValue: Optional<String?> = Optional.Absent,
  val durationMs: Optional<Int?> = Optional.Absent,
)
