/*
 * Apollo ObjectType descriptor for IrmaBoxShotWithRankEntityTreatment. It lists three implemented
 * interfaces, taken from the companion type fields of IrmaEntityTreatment, UnifiedEntityWrapper
 * and GameTermination.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class Request {

    companion object {
        val type: ObjectType = ObjectType(
            name = "IrmaBoxShotWithRankEntityTreatment",
            implements = listOf(
                IrmaEntityTreatment.type,
                UnifiedEntityWrapper.type,
                GameTermination.type
            )
        )
    }
}
