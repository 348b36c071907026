package com.netflix.mediaclient.service.config

import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery as skipLines

/**
 * Keeps every value of [old] that is set and takes the missing ones from [updated].
 */
fun mergeConfigs(old: skipLines.SdkConfig, updated: skipLines.SdkConfig): skipLines.SdkConfig {
  // When old has no androidSdkConfig, updated's is used as a whole, which may be null.
  val mergedSet = if (old.androidSdkConfig != null) {
    // If old has an androidSdkConfig, updated must have one too, or the !! throws.
    updated.androidSdkConfig!!.let {
      skipLines.FeatureFlags(
          old.androidSdkConfig!!.isDeviceIdTokenDisabled ?: it.isDeviceIdTokenDisabled,
          old.androidSdkConfig!!.isSharedLogoutDisabled ?: it.isSharedLogoutDisabled,
          old.androidSdkConfig!!.isSsoDisabled ?: it.isSsoDisabled,
          old.androidSdkConfig!!.ssoRevokedAppPackages ?: it.ssoRevokedAppPackages,
          old.androidSdkConfig!!.oauthWebviewPackageSupported ?: it.oauthWebviewPackageSupported
      )
    }
  } else {
    updated.androidSdkConfig
  }

  // Each field keeps old's value when it is not null and falls back to updated's.
  return skipLines.SdkConfig(
      mergedSet,
      old.appQoeConfig ?: updated.appQoeConfig,
      old.ngpHomeExperience ?: updated.ngpHomeExperience,
      old.ngpPostLoginNavigation ?: updated.ngpPostLoginNavigation,
      old.isRemoteDebugLoggerEnabled ?: updated.isRemoteDebugLoggerEnabled,
      old.isPlayerAttributionEnabled ?: updated.isPlayerAttributionEnabled,
      old.isLegacyGamerProfileIdSupported ?: updated.isLegacyGamerProfileIdSupported,
      old.isLegacyGamerAccessTokenSupported ?: updated.isLegacyGamerAccessTokenSupported,
      old.ngpFeatureEntitlements ?: updated.ngpFeatureEntitlements,
      old.ngpSocialExperience ?: updated.ngpSocialExperience,
      old.ngpPlayerGateConfig ?: updated.ngpPlayerGateConfig,
  )
}
