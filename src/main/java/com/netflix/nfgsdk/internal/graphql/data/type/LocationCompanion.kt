/*
 * Holds the Apollo object type PinotStandardEpisodicEntityTreatment, listed as implementing four
 * interface types, two of them shared with Location; type() returns it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object LocationCompanion {
    val metric: ObjectType = ObjectType("PinotStandardEpisodicEntityTreatment", implements = listOf(BridgeMessage.type,
                ServerElementEntityData.type, PinotEntityTreatment.type,
                ProfileResult.type()))

    fun type(): ObjectType {
        return metric
    }
}
