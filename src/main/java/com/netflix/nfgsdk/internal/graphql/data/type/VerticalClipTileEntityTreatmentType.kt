/*
 * Defines the Apollo ObjectType ab67034_PinotVerticalClipTileEntityTreatment, implementing
 * SignedInFailedWithErrors and ProfileResult; the name is passed verbatim, prefix included.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object VerticalClipTileEntityTreatmentType {
  private val type = ObjectType(name = "ab67034_PinotVerticalClipTileEntityTreatment",
      implements = listOf(SignedInFailedWithErrors.type, ProfileResult.type())
  )

  fun type(): ObjectType {
    return type
  }

  object Ref {
    fun type(): ObjectType = VerticalClipTileEntityTreatmentType.type()
  }
}
