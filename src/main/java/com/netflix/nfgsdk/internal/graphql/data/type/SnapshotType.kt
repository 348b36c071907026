/*
 * Exposes one shared ObjectType describing a GraphQL object type by name and the single interface
 * it implements.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SnapshotType {
  companion object {
    val type: ObjectType = ObjectType(
          name = "ab67034_PinotVerticalClipTallSectionTreatment",
          implements = listOf(PreferredLanguageSetEnd.type())
        )
  }
}
