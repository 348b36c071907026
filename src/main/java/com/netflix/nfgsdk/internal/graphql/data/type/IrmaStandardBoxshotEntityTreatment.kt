/*
 * Declares IrmaStandardBoxshotEntityTreatment with the same three interfaces, in the same order,
 * as the horizontal artwork treatment, returning one cached ObjectType.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class IrmaStandardBoxshotEntityTreatment {
  companion object {
    private val typeValue: ObjectType = ObjectType(
      name = "IrmaStandardBoxshotEntityTreatment",
      implements = listOf(
        IrmaEntityTreatment.type,
        UnifiedEntityWrapper.type,
        GameTermination.type
      )
    )

    fun type(): ObjectType = typeValue
  }
}
