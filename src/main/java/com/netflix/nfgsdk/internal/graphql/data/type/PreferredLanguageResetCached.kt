package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PreferredLanguageResetCached {
  companion object {
    /**
     * Two of its four interfaces, onResult.diff.set() and ProfileResult.metric, are also listed by
     * PreferredLanguageReset.
     */
    private val objectType: ObjectType = ObjectType(name = "PinotAppIconEntityTreatment",
        implements = listOf(BridgeMessage.type, ServerElementEntityData.type, onResult.diff.set(), ProfileResult.metric))

    fun type(): ObjectType = objectType

    val metric: ObjectType
      get() = type()
  }
}
