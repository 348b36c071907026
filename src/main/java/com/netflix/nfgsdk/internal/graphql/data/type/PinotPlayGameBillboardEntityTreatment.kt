/*
 * Holds the schema descriptor for PinotPlayGameBillboardEntityTreatment, which implements
 * SignedInFailedWithErrors and the type returned by ProfileResult.type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotPlayGameBillboardEntityTreatment {
  companion object {
    val type: ObjectType = ObjectType(
      name = "PinotPlayGameBillboardEntityTreatment",
      implements = listOf(SignedInFailedWithErrors.type,
      ProfileResult.type())
    )
  }
}
