/*
 * Defines the Apollo ObjectType PinotMobileAppIconDetailCardEntityTreatment with three implemented
 * types: BridgeMessage, ServerElementEntityData and ProfileResult. The list is built once, at
 * first access of this object.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object MobileAppIconDetailCardEntityTreatmentType {
  private val type = ObjectType(name = "PinotMobileAppIconDetailCardEntityTreatment",
      implements = listOf(BridgeMessage.type, ServerElementEntityData.type,
          ProfileResult.type())
  )

  fun type(): ObjectType {
    return type
  }

  object Ref {
    fun type(): ObjectType = MobileAppIconDetailCardEntityTreatmentType.type()
  }
}
