package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * The credentials that the login sends (its variable credentials), written from its caller (service/user/login/LoginByEmail.kt:
 * the login id, the password and, for a phone number, its country code); no class or adapter of the first commit
 * holds it.
 */
data class LoginCredentialsInput(
  val loginId: String,
  val password: String,
  val countryCode: Optional<String?> = Optional.Absent,
)
