package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class getPlayerAuthorizationCode {

  companion object getMetric {
    /**
     * Union "PinotSectionTreatment" with forty member types, passed as varargs after the name.
     * Reading each entry loads that class's companion, so every member definition is built before
     * this one. getName.CompositeMetrics.putMetric() is one of these members and is defined in
     * this package.
     */
    private val definition = UnionType(
      name = "PinotSectionTreatment",
      PlayerAccessCheckEnd.type, SignInFailed.type, NavigationLevelCollectorsessionListener1.type, UiEvent.getMetric.putMetric(), component2.putMetric.getMetric(), getProfilesApi.diff.set(), DiscoveryClImpl.set.CompositeMetrics(), NotificationEvent.type, getStepName.set.getMetric(), getName.CompositeMetrics.putMetric(), getPrevious.diff.getMetric(), PlayerAccessEventType.type, getTransferFromGuest.CompositeMetrics.putMetric(), getPreferredLanguage.putMetric.getMetric(), getHandle.putMetric.CompositeMetrics(), ProfilesApi.type(), NetflixUi.type, Callback.type, onPlayerTransfer.getMetric.CompositeMetrics(), dependencies.getMetric.CompositeMetrics(), getSymbolicationId.CompositeMetrics.set(), sendPriority.getMetric.putMetric(), DeepLinksApi.getMetric.CompositeMetrics(), CpuMetricsCollectorInitializer.type, NetflixGames.type, getTelemetryApi.CompositeMetrics.set(), getDeepLinksApi.putMetric.CompositeMetrics(), getAchievementApi.getMetric.CompositeMetrics(), getLeaderboardsApi.CompositeMetrics.diff(), showNetflixAccessUIIfNecessary.diff.set(), DiscoveryCl.set.diff(), ErrorCodesLeaderboards.diff.set(), ErrorCodesStats.diff.CompositeMetrics(), ErrorCodesProfiles.putMetric.CompositeMetrics(), ErrorCodesBlobStore.diff.set(), NetflixSdkInitializer.type, hashCode.getMetric.set(), CompositeMetricsCollector.type(), getSnapshot.CompositeMetrics.putMetric(), set.diff.CompositeMetrics(),
    )

    fun putMetric() : UnionType = definition
  }
}
