/*
 * Supplies the Apollo descriptor for the GraphQL object type
 * PinotCommonArtworkEpisodicEntityTreatment, together with the four descriptors it implements.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SessionListener {
  companion object {
    val type: ObjectType = ObjectType(
          name = "PinotCommonArtworkEpisodicEntityTreatment",
          implements = listOf(BridgeMessage.type, ServerElementEntityData.type,
              PinotEntityTreatment.type, ProfileResult.type())
        )
  }
}
