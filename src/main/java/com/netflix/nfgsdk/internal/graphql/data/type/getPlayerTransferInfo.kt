package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class getPlayerTransferInfo {

  companion object {
    /**
     * Implements four interfaces. ProfileResult.type() is also implemented
     * by the other Pinot entity treatments here.
     */
    private val definition = ObjectType(
      name = "PinotSpecialLaunchBillboardEntityTreatment",
      implements = listOf(RequestPlayerAccessEnd.type, SignedInFailedWithErrors.type, PinotEntityTreatment.type, ProfileResult.type()),
    )

    fun type() : ObjectType = definition
  }
}
