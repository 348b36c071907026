/*
 * Exposes one shared ObjectType giving a GraphQL object type's name and the one interface it
 * implements.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class StepNameType {
  companion object {
    val type: ObjectType = ObjectType(
          name = "PinotProfileSectionTreatment",
          implements = listOf(PreferredLanguageSetEnd.type())
        )
  }
}
