/*
 * Holds the Apollo descriptor for the GraphQL object type IrmaBoxShotEntityTreatment and the three
 * descriptors it lists as implemented types.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ServerError {
  companion object {
    val type: ObjectType = ObjectType(
          name = "IrmaBoxShotEntityTreatment",
          implements = listOf(IrmaEntityTreatment.type, UnifiedEntityWrapper.type, GameTermination.type)
        )
  }
}
