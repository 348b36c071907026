/*
 * Holds the schema object type for a vertical clip grid section treatment under its exact schema
 * name, and declares the one interface it implements.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Section treatment for a vertical clip grid.
 */
class VerticalClipGridSectionTreatment {
    companion object {
        val type: ObjectType = ObjectType(
            name = "ab67034_PinotVerticalClipGridSectionTreatment",
            implements = listOf(
                PreferredLanguageSetEnd.type()
            )
        )
    }
}
