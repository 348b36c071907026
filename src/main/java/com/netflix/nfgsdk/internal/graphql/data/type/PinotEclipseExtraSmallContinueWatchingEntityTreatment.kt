package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotEclipseExtraSmallContinueWatchingEntityTreatment {
  companion object {
    /**
     * Declares only ProfileResult.CompositeMetrics.putMetric(), like the downloads-for-you header
     * treatment.
     */
    private val typeValue: ObjectType = ObjectType(
      name = "PinotEclipseExtraSmallContinueWatchingEntityTreatment",
      implements = listOf(
        ProfileResult.CompositeMetrics.putMetric()
      )
    )

    fun type(): ObjectType = typeValue
  }
}
