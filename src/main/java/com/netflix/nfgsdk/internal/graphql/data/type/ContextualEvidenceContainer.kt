/*
 * Declares the interface type PinotContextualEvidenceContainer, which
 * StandardBillboardEntityTreatment lists among its implemented interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class ContextualEvidenceContainer {
    companion object {
        val type: InterfaceType = InterfaceType(
          name = "PinotContextualEvidenceContainer"
        )
    }
}
