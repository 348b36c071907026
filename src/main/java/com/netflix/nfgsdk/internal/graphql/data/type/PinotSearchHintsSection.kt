/*
 * Object type descriptor that implements GameTermination and PinotEntityCollectionSection, built
 * once and returned by type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object PinotSearchHintsSection {
  private val type: ObjectType = ObjectType("PinotSearchHintsSection",
      implements = listOf(GameTermination.type,
      PinotEntityCollectionSection.type))

  fun type(): ObjectType = type
}
