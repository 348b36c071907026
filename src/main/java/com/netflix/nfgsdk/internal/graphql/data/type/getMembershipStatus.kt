package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class getMembershipStatus {

  companion object {
    /**
     * Lists three implemented interfaces. type() returns this same instance on every call.
     */
    private val definition = ObjectType(
      name = "PinotShortBoxshotEntityTreatment",
      implements = listOf(
        BridgeMessage.type,
        ServerElementEntityData.type,
        ProfileResult.type(),
      ),
    )

    fun type() : ObjectType = definition
  }
}
