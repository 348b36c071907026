/*
 * Describes the GraphQL object type PinotContinueWatchingEntityTreatment for Apollo, along with
 * the three descriptors it lists as implemented types.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ServerElementSectionDataSingleItemSectionData {
  companion object {
    val type: ObjectType = ObjectType(
          name = "PinotContinueWatchingEntityTreatment",
          implements = listOf(BridgeMessage.type, ServerElementEntityData.type,
              ProfileResult.type())
        )
  }
}
