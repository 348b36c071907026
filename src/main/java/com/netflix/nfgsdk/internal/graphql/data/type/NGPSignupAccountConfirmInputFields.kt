/*
 * Holds one list of consent entries. When items is left Absent the field is left out of the input,
 * while Present(null) sends an explicit null.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.AcquisitionConsentAcceptance as ConsentInput

data class NGPSignupAccountConfirmInputFields(
  val items: Optional<List<ConsentInput>?> = Optional.Absent,
)
