package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class getMemberPlayerId {

  companion object {
    /**
     * Built once per class load. type() hands out this same ObjectType.
     */
    private val definition = ObjectType(
      name = "PinotTextCardEntityTreatment",
      implements = listOf(ProfileResult.type()),
    )

    fun type() : ObjectType = definition
  }
}
