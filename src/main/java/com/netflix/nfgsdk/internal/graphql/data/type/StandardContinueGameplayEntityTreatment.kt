/*
 * Declares PinotStandardContinueGameplayEntityTreatment as implementing BridgeMessage,
 * ServerElementEntityData and PinotEntityTreatment, the same three the billboard treatment also
 * implements.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class StandardContinueGameplayEntityTreatment {
    companion object {
        val type: ObjectType = ObjectType(
          name = "PinotStandardContinueGameplayEntityTreatment",
          implements = listOf(
            BridgeMessage.type, ServerElementEntityData.type, PinotEntityTreatment.type,
          )
        )
    }
}
