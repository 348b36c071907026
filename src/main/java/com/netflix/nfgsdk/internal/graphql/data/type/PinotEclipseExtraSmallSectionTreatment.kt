/*
 * Declares PinotEclipseExtraSmallSectionTreatment as implementing one interface, taken from
 * PreferredLanguageSetEnd.type(), and returns it via type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotEclipseExtraSmallSectionTreatment {
  companion object {
    private val typeValue: ObjectType = ObjectType(
      name = "PinotEclipseExtraSmallSectionTreatment",
      implements = listOf(
        PreferredLanguageSetEnd.type()
      )
    )

    fun type(): ObjectType = typeValue
  }
}
