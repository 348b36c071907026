/*
 * Defines the Apollo ObjectType PinotCreatorHomeSectionTreatment once; its implements list reads
 * PreferredLanguageSetEnd.type() when this object is first initialized.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object CreatorHomeSectionTreatmentType {
  private val type = ObjectType(name = "PinotCreatorHomeSectionTreatment",
      implements = listOf(PreferredLanguageSetEnd.type())
  )

  fun type(): ObjectType {
    return type
  }

  object Ref {
    fun type(): ObjectType = CreatorHomeSectionTreatmentType.type()
  }
}
