/*
 * Declares the IrmaHorizontalArtworkWithPlaybackEntityTreatment object type with the three
 * interfaces it implements, each read from a type property, and returns the single cached instance
 * from type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class IrmaHorizontalArtworkWithPlaybackEntityTreatment {
  companion object {
    private val typeValue: ObjectType = ObjectType(
      name = "IrmaHorizontalArtworkWithPlaybackEntityTreatment",
      implements = listOf(
        IrmaEntityTreatment.type,
        UnifiedEntityWrapper.type,
        GameTermination.type
      )
    )

    fun type(): ObjectType = typeValue
  }
}
