/*
 * Declares the GraphQL object type AB70657_PinotSpotlightSectionTreatment, which implements the
 * one type returned by PreferredLanguageSetEnd.type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object AB70657_PinotSpotlightSectionTreatment {
  val type: ObjectType = ObjectType(
    name = "AB70657_PinotSpotlightSectionTreatment",
    implements = listOf(PreferredLanguageSetEnd.type(),)
  )

  object Types {
    fun type(): ObjectType = AB70657_PinotSpotlightSectionTreatment.type
  }
}
