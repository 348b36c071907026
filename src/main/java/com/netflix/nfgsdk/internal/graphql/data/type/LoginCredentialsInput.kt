package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * The credentials that the login sends (its variable credentials), as its caller (service/user/login/LoginByEmail.kt)
 * builds them: the login id, the password and, for a phone number, its country code.
 */
data class LoginCredentialsInput(
  val loginId: String,
  val password: String,
  val countryCode: Optional<String?> = Optional.Absent,
)
