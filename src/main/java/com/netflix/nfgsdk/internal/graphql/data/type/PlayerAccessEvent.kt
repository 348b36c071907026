/*
 * Declares the GraphQL object type PinotStandardEducationEntityTreatment with no key fields,
 * implementing the same three interface types: SignedInFailedWithErrors, PinotEntityTreatment and
 * ProfileResult.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType
import com.apollographql.apollo3.api.ObjectType

class PlayerAccessEvent {
  companion object {
    private val objectType = ObjectType(
      name = "PinotStandardEducationEntityTreatment",
      keyFields = emptyList(),
      implements = listOf<InterfaceType>(
        SignedInFailedWithErrors.type,
        PinotEntityTreatment.type,
        ProfileResult.type(),
      ),
    )

    val type: ObjectType
      get() = objectType
  }
}
