/*
 * Declares one GraphQL object type implementing three interfaces. The list mixes property reads
 * with one function call and is built once, when the companion initialises.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ClLogger private constructor() {
  public companion object {
    public val type: ObjectType = ObjectType("PinotGallerySection",
        implements = listOf(
            GameTermination.type,
            PreferredLanguageSetCached.type(),
            PinotEntityCollectionSection.type
        )
    )
  }
}
