/*
 * Declares the object type PinotCharacterCircleEntityTreatment, whose only interface is
 * PinotEntityTreatment; UIEntity lists it as a union member.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class CharacterCircleEntityTreatment {
    companion object {
        val type: ObjectType = ObjectType(
          name = "PinotCharacterCircleEntityTreatment",
          implements = listOf(
            PinotEntityTreatment.type,
          )
        )
    }
}
