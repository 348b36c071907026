/*
 * Declares the IrmaTrailerWithAppIconEntityTreatment object type, which implements three types:
 * the IrmaEntityTreatment interface plus the types held by UnifiedEntityWrapper and
 * GameTermination.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object IrmaTrailerWithAppIconEntityTreatment {
  val type: ObjectType = ObjectType(
    name = "IrmaTrailerWithAppIconEntityTreatment",
    implements = listOf(IrmaEntityTreatment.Types.type(), UnifiedEntityWrapper.type,
        GameTermination.type,)
  )

  object Types {
    fun type(): ObjectType = IrmaTrailerWithAppIconEntityTreatment.type
  }
}
