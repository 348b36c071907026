/*
 * Holds the schema interface type for an Irma unified entity wrapper, identified only by its name.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

/**
 * Wrapper of a unified entity.
 */
class UnifiedEntityWrapper {
    companion object {
        val type: InterfaceType = InterfaceType(
            name = "IrmaUnifiedEntityWrapper"
        )
    }
}
