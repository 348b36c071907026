/*
 * Declares the object type PinotStandardBillboardEntityTreatment with six interfaces, all read as
 * companion fields, including ContextualEvidenceContainer and PinotEntityTreatment; UIEntity lists
 * it as a union member.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class StandardBillboardEntityTreatment {
    companion object {
        val type: ObjectType = ObjectType(
          name = "PinotStandardBillboardEntityTreatment",
          implements = listOf(
            RequestPlayerAccessEnd.type, SignedInFailedWithErrors.type, BridgeMessage.type, ServerElementEntityData.type,
            ContextualEvidenceContainer.type, PinotEntityTreatment.type,
          )
        )
    }
}
