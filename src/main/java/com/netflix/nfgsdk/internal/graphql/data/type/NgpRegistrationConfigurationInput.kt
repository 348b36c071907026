package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * The options of the registration configuration (ngpSignupInit), written from its one caller (requests/Login.kt,
 * which sends the device token as displayName); no class of the first commit holds it. Absent leaves it out.
 */
data class NgpRegistrationConfigurationInput(
  val displayName: Optional<String?> = Optional.Absent,
)
