/*
 * Object type descriptor that declares PreferredLanguageSetEnd as its only interface, built once
 * and returned by type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object PinotEclipseSmallSectionTreatment {
  private val type: ObjectType = ObjectType("PinotEclipseSmallSectionTreatment",
      implements = listOf(PreferredLanguageSetEnd.type()))

  fun type(): ObjectType = type
}
