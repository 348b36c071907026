package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotStandardMobileAppIconEntityTreatment {
  companion object {
    /**
     * Shares ProfileResult.CompositeMetrics.putMetric() with the downloads header and
     * continue-watching treatments, plus three more.
     */
    private val typeValue: ObjectType = ObjectType(
      name = "PinotStandardMobileAppIconEntityTreatment",
      implements = listOf(
        BridgeMessage.getMetric.CompositeMetrics(),
        ServerElementEntityData.CompositeMetrics.getMetric(),
        onResult.diff.set(),
        ProfileResult.CompositeMetrics.putMetric()
      )
    )

    fun type(): ObjectType = typeValue
  }
}
