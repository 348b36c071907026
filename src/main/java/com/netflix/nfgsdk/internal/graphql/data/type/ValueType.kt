/*
 * Exposes one shared ObjectType describing a GraphQL object type by name and the four interface
 * types it implements.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ValueType {
  companion object {
    val type: ObjectType = ObjectType(
          name = "PinotStandardCloudAppIconEntityTreatment",
          implements = listOf(BridgeMessage.type, ServerElementEntityData.type,
            PinotEntityTreatment.type, ProfileResult.type())
        )
  }
}
