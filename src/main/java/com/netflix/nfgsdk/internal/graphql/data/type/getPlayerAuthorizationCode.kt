package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class getPlayerAuthorizationCode {

  companion object {
    /**
     * Union "PinotSectionTreatment" with forty member types, passed as varargs after the name.
     * Reading each entry loads that class's companion, so every member definition is built before
     * this one. getName.type() is one of these members and is defined in
     * this package.
     */
    private val definition = UnionType(
      name = "PinotSectionTreatment",
      AB70657_PinotSpotlightSectionTreatment.type, CpuMetricsCollectorInitializer.type, IrmaCreatorHomeSectionTreatment.type, NetflixUi.type, PlayerAccessCheckEnd.type,
      SignInFailed.type, NavigationLevelCollectorsessionListener1.type, UiEvent.type(), Callback.type, CreatorHomeSectionTreatmentType.type(),
      PinotEclipseExtraSmallSectionTreatment.type(), NetflixGames.type, PinotEclipseMediumGamesSectionTreatment.type, TelemetryApiType.type, PinotEclipseSmallSectionTreatment.type(),
      PinotEmptySectionTreatment.type, DiscoveryCl.objectType, DiscoveryClImpl.type(), ErrorCodesBlobStore.type(), ErrorCodesProfiles.type(),
      ErrorCodesStats.type(), ErrorCodesLeaderboards.type(), NetflixSdkInitializer.type, PinotMultiColumnWithChevronSectionTreatment.type, DeepLinksApi.objectType,
      NotificationEvent.type, SymbolicationIdType.type, StepNameType.type, getName.type(), PinotSmallSectionTreatment.type,
      StandardContinueEngagingSectionTreatment.type, PinotStandardSectionTreatment.type, PlayerAccessEventType.type, TransferFromGuestType.type, PinotTextButtonWithChevronSectionTreatment.type,
      PinotTrailersSectionTreatment.type, ProfilesApi.type(), CompositeMetricsCollector.type(), VerticalClipGridSectionTreatment.type, SnapshotType.type,
    )

    fun type() : UnionType = definition
  }
}
