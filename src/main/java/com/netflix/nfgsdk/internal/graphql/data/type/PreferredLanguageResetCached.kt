package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PreferredLanguageResetCached {
  companion object {
    /**
     * Two of its four interfaces, PinotEntityTreatment.type and ProfileResult.metric, are also listed by
     * PreferredLanguageReset.
     */
    private val objectType: ObjectType = ObjectType(name = "PinotAppIconEntityTreatment",
        implements = listOf(BridgeMessage.type, ServerElementEntityData.type, PinotEntityTreatment.type, ProfileResult.metric))

    fun type(): ObjectType = objectType

    val metric: ObjectType
      get() = type()
  }
}
