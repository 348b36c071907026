/*
 * Holds the schema descriptor for the object type PinotCreatorHomeSection, which implements
 * GameTermination and PinotEntityCollectionSection.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotCreatorHomeSection {
  companion object {
    val type: ObjectType = ObjectType(
      name = "PinotCreatorHomeSection",
      implements = listOf(GameTermination.type,
      PinotEntityCollectionSection.type)
    )
  }
}
