/*
 * Holds the schema object type for an Irma suggestion entity treatment, and declares under its
 * schema name the two interface types it implements.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Entity treatment for an Irma suggestion.
 */
class IrmaSuggestionEntityTreatment {
    companion object {
        val type: ObjectType = ObjectType(
            name = "IrmaSuggestionEntityTreatment",
            implements = listOf(
                IrmaEntityTreatment.type,
                GameTermination.type
            )
        )
    }
}
