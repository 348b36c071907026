/*
 * Holds the schema object type for a Pinot section containing a single item, and declares the two
 * interface types it implements.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Section containing a single item.
 */
class SingleItemSection {
    companion object {
        val type: ObjectType = ObjectType(
            name = "PinotSingleItemSection",
            implements = listOf(
                GameTermination.type,
                PreferredLanguageSetCached.type()
            )
        )
    }
}
