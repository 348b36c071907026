/*
 * Caches an Apollo ObjectType implementing three interface types, read from other companions at
 * first load; type() and typeOf() return it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ComposeViewOverlayManager {
  companion object {
    private val objectType = ObjectType("IrmaCharacterCircleEntityTreatment",
      implements = listOf(IrmaEntityTreatment.type, UnifiedEntityWrapper.type, GameTermination.type))

    fun type(): ObjectType = objectType

    fun typeOf(): ObjectType = type()
  }
}
