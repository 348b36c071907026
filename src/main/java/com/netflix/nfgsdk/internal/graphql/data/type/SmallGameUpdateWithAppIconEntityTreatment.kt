/*
 * Declares the object type PinotSmallGameUpdateWithAppIconEntityTreatment, whose only interface is
 * PinotEntityTreatment; UIEntity lists it as a union member.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SmallGameUpdateWithAppIconEntityTreatment {
    companion object {
        val type: ObjectType = ObjectType(
          name = "PinotSmallGameUpdateWithAppIconEntityTreatment",
          implements = listOf(
            PinotEntityTreatment.type,
          )
        )
    }
}
