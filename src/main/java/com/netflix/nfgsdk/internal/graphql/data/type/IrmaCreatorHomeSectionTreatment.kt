/*
 * Declares the IrmaCreatorHomeSectionTreatment object type, which implements two types: the
 * IrmaEntityTreatment interface and the type held by GameTermination.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object IrmaCreatorHomeSectionTreatment {
  val type: ObjectType = ObjectType(
    name = "IrmaCreatorHomeSectionTreatment",
    implements = listOf(IrmaEntityTreatment.Types.type(),
        GameTermination.type,)
  )

  object Types {
    fun type(): ObjectType = IrmaCreatorHomeSectionTreatment.type
  }
}
