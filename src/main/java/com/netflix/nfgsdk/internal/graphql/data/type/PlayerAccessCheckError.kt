/*
 * Declares the GraphQL object type PinotAppIconBillboardEntityTreatment with no key fields,
 * implementing the three interface types given by SignedInFailedWithErrors, PinotEntityTreatment
 * and ProfileResult.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType
import com.apollographql.apollo3.api.ObjectType

class PlayerAccessCheckError {
  companion object {
    private val objectType = ObjectType(
      name = "PinotAppIconBillboardEntityTreatment",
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
