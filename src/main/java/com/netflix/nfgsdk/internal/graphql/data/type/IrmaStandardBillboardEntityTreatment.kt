/*
 * Holds the schema descriptor for the object type IrmaStandardBillboardEntityTreatment and names
 * the four interface types it implements.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class IrmaStandardBillboardEntityTreatment {
  companion object {
    val type: ObjectType = ObjectType(
      name = "IrmaStandardBillboardEntityTreatment",
      implements = listOf(IrmaEntityTreatment.type,
      UnifiedEntityWrapper.type,
      GameTermination.type,
      SignedInFailedWithErrors.type)
    )
  }
}
