/*
 * Exposes one shared ObjectType describing a GraphQL object type by name and the six interface
 * types it implements, in the listed order.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class StepDescType {
  companion object {
    val type: ObjectType = ObjectType(
          name = "PinotPrelaunchBillboardEntityTreatment",
          implements = listOf(RequestPlayerAccessEnd.type, SignedInFailedWithErrors.type,
            BridgeMessage.type, ServerElementEntityData.type, PinotEntityTreatment.type,
            ProfileResult.type())
        )
  }
}
