/*
 * Holds one Apollo object type, IrmaAppIconEntityTreatment, declared as implementing three
 * interface types; type() returns that stored instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object JSONException {
    val metric: ObjectType = ObjectType("IrmaAppIconEntityTreatment", implements = listOf(IrmaEntityTreatment.type,
                UnifiedEntityWrapper.type, GameTermination.type))

    fun type(): ObjectType {
        return metric
    }
}
