/*
 * Describes the Apollo ObjectType IrmaEpisodicBillboardEntityTreatment, listing four implemented
 * types whose values are read when this object first loads.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object EpisodicBillboardEntityTreatmentType {
  private val type = ObjectType(name = "IrmaEpisodicBillboardEntityTreatment",
      implements = listOf(IrmaEntityTreatment.type, UnifiedEntityWrapper.type,
          GameTermination.type, SignedInFailedWithErrors.type)
  )

  fun type(): ObjectType {
    return type
  }

  /**
   * Ref.type() forwards to the outer type(), so both paths yield one shared object.
   */
  object Ref {
    fun type(): ObjectType = EpisodicBillboardEntityTreatmentType.type()
  }
}
