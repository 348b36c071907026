/*
 * Apollo ObjectType descriptor for IrmaBoxshotWithReminderEntityTreatment. It implements the same
 * three interfaces, in the same order, as Request's IrmaBoxShotWithRankEntityTreatment descriptor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class RequestResourceLocationType {

    companion object {
        val type: ObjectType = ObjectType(
            name = "IrmaBoxshotWithReminderEntityTreatment",
            implements = listOf(
                IrmaEntityTreatment.type,
                UnifiedEntityWrapper.type,
                GameTermination.type
            )
        )
    }
}
