package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotStandardMobileAppIconEntityTreatment {
  companion object {
    /**
     * Shares ProfileResult.type() with the downloads header and
     * continue-watching treatments, plus three more.
     */
    private val typeValue: ObjectType = ObjectType(
      name = "PinotStandardMobileAppIconEntityTreatment",
      implements = listOf(
        BridgeMessage.type,
        ServerElementEntityData.type,
        PinotEntityTreatment.type,
        ProfileResult.type()
      )
    )

    fun type(): ObjectType = typeValue
  }
}
