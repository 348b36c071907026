/*
 * Declares the Apollo object type PinotCarouselSection and the three interface types it
 * implements, built once in the companion's type field.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class CarouselSection {
    companion object {
        val type: ObjectType = ObjectType(
          name = "PinotCarouselSection",
          implements = listOf(
            GameTermination.type, PreferredLanguageSetCached.type(), PinotEntityCollectionSection.type,
          )
        )
    }
}
