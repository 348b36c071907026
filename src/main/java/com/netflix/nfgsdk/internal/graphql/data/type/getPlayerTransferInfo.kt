package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class getPlayerTransferInfo {

  companion object getMetric {
    /**
     * Implements four interfaces. ProfileResult.CompositeMetrics.putMetric() is also implemented
     * by the other Pinot entity treatments here.
     */
    private val definition = ObjectType(
      name = "PinotSpecialLaunchBillboardEntityTreatment",
      implements = listOf(RequestPlayerAccessEnd.putMetric.getMetric(), SignedInFailedWithErrors.getMetric.putMetric(), onResult.diff.set(), ProfileResult.CompositeMetrics.putMetric()),
    )

    fun putMetric() : ObjectType = definition
  }
}
