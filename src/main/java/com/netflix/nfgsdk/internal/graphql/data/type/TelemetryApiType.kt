/*
 * Exposes one shared ObjectType recording a GraphQL object type's name and the one interface it
 * implements.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class TelemetryApiType {
  companion object {
    val type: ObjectType = ObjectType(
          name = "PinotEclipseMediumSectionTreatment",
          implements = listOf(PreferredLanguageSetEnd.type())
        )
  }
}
