/*
 * Holds the Apollo InterfaceType PinotMessagingBaseSectionTreatment, which the messaging section
 * treatment object types here list among their interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class ErrorCodesCommon {
    companion object {
        private val type: InterfaceType = InterfaceType("PinotMessagingBaseSectionTreatment")

        fun type(): InterfaceType = type
    }
}
