/*
 * Exposes one shared ObjectType that gives a GraphQL object type's name and its single implemented
 * interface.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SymbolicationIdType {
  companion object {
    val type: ObjectType = ObjectType(
          name = "PinotPostPlayPreviewSectionTreatment",
          implements = listOf(PreferredLanguageSetEnd.type())
        )
  }
}
