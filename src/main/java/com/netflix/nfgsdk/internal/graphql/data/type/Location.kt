/*
 * Holds the Apollo object type PinotStandardDestinationEntityTreatment, which implements two
 * interfaces; type() returns the same stored instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object Location {
    val metric: ObjectType = ObjectType("PinotStandardDestinationEntityTreatment", implements = listOf(PinotEntityTreatment.type,
                ProfileResult.type()))

    fun type(): ObjectType {
        return metric
    }
}
