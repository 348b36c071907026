/*
 * Declares the GraphQL object type PinotSmallSectionTreatment as implementing the one interface
 * from PreferredLanguageSetEnd.type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotSmallSectionTreatment {
    companion object {
        val type: ObjectType =
            ObjectType("PinotSmallSectionTreatment", implements = listOf(PreferredLanguageSetEnd.type()))
    }
}
