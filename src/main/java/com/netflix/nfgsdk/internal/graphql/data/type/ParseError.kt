/*
 * Declares the GraphQL object type IrmaAppIconBillboardEntityTreatment once, with no key fields,
 * implementing the three interface types given by IrmaEntityTreatment, UnifiedEntityWrapper and
 * GameTermination.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType
import com.apollographql.apollo3.api.ObjectType

class ParseError {
  companion object {
    private val objectType = ObjectType(
      name = "IrmaAppIconBillboardEntityTreatment",
      keyFields = emptyList(),
      implements = listOf<InterfaceType>(
        IrmaEntityTreatment.type,
        UnifiedEntityWrapper.type,
        GameTermination.type,
      ),
    )

    val type: ObjectType
      get() = objectType
  }
}
