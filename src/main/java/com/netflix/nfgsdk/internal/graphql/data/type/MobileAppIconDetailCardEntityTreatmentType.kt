package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object MobileAppIconDetailCardEntityTreatmentType {
  /**
   * Name and three interfaces are fixed at initialisation; type() returns this instance.
   */
  private val type = ObjectType(name = "PinotMobileAppIconDetailCardEntityTreatment",
      implements = listOf(BridgeMessage.getMetric.CompositeMetrics(), ServerElementEntityData.CompositeMetrics.getMetric(),
          ProfileResult.CompositeMetrics.putMetric())
  )

  fun type(): ObjectType {
    return type
  }

  object Ref {
    fun type(): ObjectType = MobileAppIconDetailCardEntityTreatmentType.type()
  }
}
