/*
 * Declares the union PinotAction and lists its 24 member object types. Two of those members are
 * declared in this document: PinotEntityPlaybackAction in NetflixGamesCompanion and
 * PinotEntityShareAction in NetflixResult.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class NetflixUiEnd {
  companion object {
    /**
     * Building this value reads each member's companion type. Some members are read through a
     * property and some through a function call. A member type that is left out of this list would
     * not count as a possible PinotAction.
     */
    val type: UnionType = UnionType(
        name = "PinotAction",
        FirstTimeUserExperienceStepComplete.type(), NetflixGamesCompanion.type, getNotificationsApi.type(),
        SocialApiType.type, MessagingNavigateToCollectionActionType.type(), PinotMessagingNavigateToHomepageAction.type, NotificationsApi.type,
        PinotNavigateToAchievementsAction.type(), PinotNavigateToEpisodesPageAction.type, PinotNavigateToMyListTabAction.type(),
        PinotNavigateToNetflixAppAction.type(), PinotPageRefreshAction.type(), CrashReporterConfig.type,
        PlayerTransferInfo.type(), InGameEvent.type, DiscoveryUiAgent.type(), PageUpdateActionType.type(),
        PinotScrollToSectionAction.type(), PinotSendToMobileDeviceAction.type, NavigateToAppStoreSheetAction.type, NavigateToDeepLinkInsideAppAction.type,
        NetflixResult.type, ConfigChangeListener.type(), NavigateToDisplayPageAction.type
    )
  }
}
