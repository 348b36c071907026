/*
 * Holds the schema descriptor for the object type PinotPopularSearchesListSection, which
 * implements GameTermination and PinotEntityCollectionSection.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotPopularSearchesListSection {
  companion object {
    val type: ObjectType = ObjectType(
      name = "PinotPopularSearchesListSection",
      implements = listOf(GameTermination.type,
      PinotEntityCollectionSection.type)
    )
  }
}
