/*
 * Exposes one Apollo ObjectType declared to implement three interface types; it is built once and
 * type returns that instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ExtLogger {
    companion object {
        private val loggerType =
                ObjectType("IrmaContinueWatchingEntityTreatment", implements = listOf(IrmaEntityTreatment.type,
                        UnifiedEntityWrapper.type,
                        GameTermination.type))
        fun type(): ObjectType {
            return loggerType
        }
    }
}
