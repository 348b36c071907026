package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * The options of the registration configuration (ngpSignupInit), as its one caller (requests/Login.kt) sends them:
 * the device token as displayName. Absent leaves it out.
 */
data class NgpRegistrationConfigurationInput(
  val displayName: Optional<String?> = Optional.Absent,
)
