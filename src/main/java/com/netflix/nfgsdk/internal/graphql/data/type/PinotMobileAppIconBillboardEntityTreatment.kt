/*
 * Holds the schema descriptor for PinotMobileAppIconBillboardEntityTreatment, which names six
 * interface types; five are read from type properties and the last comes from calling
 * ProfileResult.type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotMobileAppIconBillboardEntityTreatment {
  companion object {
    val type: ObjectType = ObjectType(
      name = "PinotMobileAppIconBillboardEntityTreatment",
      implements = listOf(RequestPlayerAccessEnd.type,
      SignedInFailedWithErrors.type,
      BridgeMessage.type,
      ServerElementEntityData.type,
      PinotEntityTreatment.type,
      ProfileResult.type())
    )
  }
}
