package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class NetflixUiEnd {
  companion object {
    /**
     * Twenty-five members, including NetflixGamesCompanion and NetflixResult; a typename missing
     * from this list matches none of them.
     */
    val type: UnionType = UnionType(
        name = "PinotAction",
        FirstTimeUserExperienceStepComplete.getMetric.getMetric(), NetflixGamesCompanion.type, getNotificationsApi.type,
        getDeviceOSVersion.type, component4.type, getDeviceModel.type, NotificationsApi.type,
        handleDeepLink.type, getApplicationVersion.type, handleNotificationEvent.type,
        registerNotificationToken.type, onConfigChanged.type, CrashReporterConfig.type,
        PlayerTransferInfo.type(), InGameEvent.type, DiscoveryUiAgent.getMetric.diff(), getEntries.type,
        getSocialApi.type, getCheckpointDesc.type, withErrordefault.type, showNetflixAccessButton.type,
        NetflixResult.type, ConfigChangeListener.type(), toggleLoggingState.type, areClassesAvailable.type
    )
  }
}
