/*
 * Holds the schema object type for a Pinot suggestion entity treatment, identified only by name,
 * with no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/**
 * CREX suggestion entity treatment on Pinot.
 */
class CrexPinotSuggestionEntityTreatment {
    companion object {
        val type: ObjectType = ObjectType(
            name = "CREX_PinotSuggestionEntityTreatment"
        )
    }
}
