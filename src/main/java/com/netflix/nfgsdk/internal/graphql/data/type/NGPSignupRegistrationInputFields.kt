/*
 * Holds email, password and a consent list for registration. Each defaults to Absent, so any field
 * left unset is left out of the input instead of being sent as null.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.AcquisitionConsentAcceptance as ConsentInput

data class NGPSignupRegistrationInputFields(
  val email: Optional<String?> = Optional.Absent,
  val password: Optional<String?> = Optional.Absent,
  val preferences: Optional<List<ConsentInput>?> = Optional.Absent,
)
