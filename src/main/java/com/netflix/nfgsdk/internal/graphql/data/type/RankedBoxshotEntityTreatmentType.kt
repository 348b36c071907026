/*
 * Defines the Apollo ObjectType IrmaRankedBoxshotEntityTreatment with three implemented types, the
 * episodic billboard treatment's list without SignedInFailedWithErrors; it is built once and
 * shared.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object RankedBoxshotEntityTreatmentType {
  private val type = ObjectType(name = "IrmaRankedBoxshotEntityTreatment",
      implements = listOf(IrmaEntityTreatment.type, UnifiedEntityWrapper.type,
          GameTermination.type)
  )

  fun type(): ObjectType {
    return type
  }

  object Ref {
    fun type(): ObjectType = RankedBoxshotEntityTreatmentType.type()
  }
}
