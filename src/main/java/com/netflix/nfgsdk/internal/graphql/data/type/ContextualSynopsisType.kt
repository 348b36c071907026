/*
 * Declares the Apollo object type ContextualSynopsis, which implements no interfaces, through the
 * companion's type field.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ContextualSynopsisType {
    companion object {
        val type: ObjectType = ObjectType(
          name = "ContextualSynopsis"
        )
    }
}
