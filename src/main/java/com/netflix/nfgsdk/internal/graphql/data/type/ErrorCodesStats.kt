/*
 * Holds the Apollo ObjectType for PinotMessagingFooterSectionTreatment, which implements
 * PreferredLanguageSetEnd's type and the interface type held by ErrorCodesCommon.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ErrorCodesStats {
    companion object {
        private val type: ObjectType = ObjectType("PinotMessagingFooterSectionTreatment",
            implements = listOf(PreferredLanguageSetEnd.type(),
                ErrorCodesCommon.type()))

        fun type(): ObjectType = type
    }
}
