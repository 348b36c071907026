package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object JSONException {
    /**
     * Declares the schema object type IrmaAppIconEntityTreatment with the three interface types it
     * implements.
     */
    val metric: ObjectType = ObjectType("IrmaAppIconEntityTreatment", implements = listOf(reinitForVppa.set.CompositeMetrics(),
                init.diff.CompositeMetrics(), GameTermination.type))

    fun type(): ObjectType {
        return metric
    }
}
