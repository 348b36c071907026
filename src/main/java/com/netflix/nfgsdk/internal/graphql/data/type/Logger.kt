/*
 * Holds the Apollo object type IrmaTitleCardWithCharacterEntityTreatment, which implements the
 * same three interfaces as JSONException's type; type() returns it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object Logger {
    val metric: ObjectType = ObjectType("IrmaTitleCardWithCharacterEntityTreatment", implements = listOf(IrmaEntityTreatment.type,
                UnifiedEntityWrapper.type, GameTermination.type))

    fun type(): ObjectType {
        return metric
    }
}
