/*
 * Declares the schema metadata for the object type IrmaAndroidPreQuerySearchEntityTreatment, which
 * implements the same three interfaces as the type declared in NoConnectionError.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NetworkError {
  companion object {
    val type: ObjectType = ObjectType(
        name = "IrmaAndroidPreQuerySearchEntityTreatment",
        implements = listOf(IrmaEntityTreatment.type, UnifiedEntityWrapper.type, GameTermination.type)
    )
  }
}
