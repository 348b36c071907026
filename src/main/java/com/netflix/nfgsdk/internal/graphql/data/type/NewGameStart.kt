/*
 * Declares the schema metadata for the object type PinotRankedBoxshotEntityTreatment, implementing
 * four interfaces. PinotEntityTreatment and ProfileResult are shared with
 * PinotEpisodicBillboardEntityTreatment.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NewGameStart {
  companion object {
    val type: ObjectType = ObjectType(
        name = "PinotRankedBoxshotEntityTreatment",
        implements = listOf(BridgeMessage.type, ServerElementEntityData.type, PinotEntityTreatment.type, ProfileResult.type())
    )
  }
}
