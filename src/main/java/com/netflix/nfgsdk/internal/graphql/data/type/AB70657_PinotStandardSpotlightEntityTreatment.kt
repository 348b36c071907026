/*
 * Holds the schema descriptor for one object type and names the four interface types it
 * implements.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class AB70657_PinotStandardSpotlightEntityTreatment {
  companion object {
    val type: ObjectType = ObjectType(
      name = "AB70657_PinotStandardSpotlightEntityTreatment",
      implements = listOf(SignedInFailedWithErrors.type,
      BridgeMessage.type,
      PinotEntityTreatment.type,
      ProfileResult.type())
    )
  }
}
