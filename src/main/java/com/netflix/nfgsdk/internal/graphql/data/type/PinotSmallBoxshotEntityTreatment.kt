/*
 * Declares the PinotSmallBoxshotEntityTreatment object type, which implements three types: those
 * held by BridgeMessage and ServerElementEntityData, and the one from ProfileResult.type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object PinotSmallBoxshotEntityTreatment {
  val type: ObjectType = ObjectType(
    name = "PinotSmallBoxshotEntityTreatment",
    implements = listOf(BridgeMessage.type,
        ServerElementEntityData.type, ProfileResult.type(),)
  )

  object Types {
    fun type(): ObjectType = PinotSmallBoxshotEntityTreatment.type
  }
}
