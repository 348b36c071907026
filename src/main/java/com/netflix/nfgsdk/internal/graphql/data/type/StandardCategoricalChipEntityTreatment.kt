/*
 * Declares PinotStandardCategoricalChipEntityTreatment as implementing PinotEntityTreatment and
 * the type that ProfileResult.type() returns; UIEntity includes it as a member.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class StandardCategoricalChipEntityTreatment {
    companion object {
        val type: ObjectType = ObjectType(
          name = "PinotStandardCategoricalChipEntityTreatment",
          implements = listOf(
            ProfileResult.type(), PinotEntityTreatment.type,
          )
        )
    }
}
