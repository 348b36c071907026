package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class TelemetryApi(

) {
  companion object {
    /**
     * Union PinotSection has twelve member types. A response typename outside this list matches
     * none of its inline fragments.
     */
    val unionType: UnionType = UnionType("PinotSection", hideNetflixAccessButton.diff.diff(),
        setPreferredLanguage.getMetric.set(), onStartSession.set.putMetric(),
        copy.diff.CompositeMetrics(), ClLogger.type,
        ErrorCodesAchievements.CompositeMetrics.getMetric(), getError.CompositeMetrics.getMetric(),
        component5.set.getMetric(), forceCrash.set.CompositeMetrics(), getCheckpointType.putMetric.getMetric(),
        getApplicationId.diff.putMetric(), getApplicationBuildVersion.getMetric.diff())
  }
}
