/*
 * Keeps one SDK configuration in memory, backed by a JSON string saved in preferences under
 * "ngpSdkConfig". getConfig loads it lazily on first call. loadConfig parses the saved string and
 * fills any null field from defaultConfig through mergeConfigs; on empty or unparsable data it
 * returns defaultConfig instead. storeConfig only writes preferences. refreshAfterInit and
 * syncFromStorage afterwards copy chosen fields from storage into the cached copy. Failures go to
 * the local log and to an ErrorOccurred event through logError.
 */
package com.netflix.mediaclient.service.config

import android.content.Context
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.util.JsonProvider as getLatestDiffAndReset
import com.netflix.mediaclient.util.PreferenceUtils as readCoreStats
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery as skipLines
import com.netflix.nfgsdk.internal.graphql.data.type.ApiBase
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixTraceStatus
import com.netflix.nfgsdk.internal.graphql.data.type.PlatformErrorReporter
import com.netflix.nfgsdk.internal.graphql.data.type.SummarizeCloudSaveDB

/**
 * Each preference read and write uses whatever context the public, reassignable context field
 * holds at that moment.
 */
class ConfigStore(@JvmField var context: Context) {

  // Loaded from preferences on first access.
  private lateinit var cached: skipLines.SdkConfig

  /**
   * Later calls return the same instance until refreshAfterInit or syncFromStorage replace it;
   * storeConfig on its own never changes what this returns.
   */
  fun getConfig(): skipLines.SdkConfig {
    if (!::cached.isInitialized) {
      cached = loadConfig()
    }
    return cached
  }

  /**
   * Stored values win and defaultConfig supplies the rest. For example, stored JSON whose only set
   * flag is isSsoDisabled=true gives isSsoDisabled true, the other two flags false and an empty
   * ssoRevokedAppPackages. A stored config without ngpHomeExperience gets
   * NetflixTraceStatus.OFFLINE_MENU.
   */
  private fun loadConfig(): skipLines.SdkConfig {
    val configString = readCoreStats.getStringPref(context, "ngpSdkConfig", null)
    // A null or empty string skips parsing and returns defaultConfig without logging anything.
    if (!configString.isNullOrEmpty()) {
      Log.d("nf_config_runtime", "loadConfigsFromPref configString $configString")
      // The try covers both parsing and merging, so an exception from either is logged and the
      // method falls through to defaultConfig.
      try {
        return mergeConfigs(
            getLatestDiffAndReset.getSerializer().fromJson(configString, skipLines.SdkConfig::class.java),
            defaultConfig
        )
      } catch (e: Exception) {
        logError("loadConfigsFromPref failed $configString", e)
      }
    }
    return defaultConfig
  }

  /**
   * Reading cached throws UninitializedPropertyAccessException if getConfig has not run yet.
   * Because loadConfig fills nulls from defaults, a stored config without these fields still sets
   * values here, such as isPlayerAttributionEnabled false.
   */
  fun refreshAfterInit() {
    val config = loadConfig()
    // Keeps cached's flags but takes oauthWebviewPackageSupported from the stored config. The result is null
    // when cached has no androidSdkConfig.
    val mergedSet = cached.androidSdkConfig?.let {
      // Passing null for the fifth argument clears oauthWebviewPackageSupported when the loaded
      // config has no androidSdkConfig.
      skipLines.FeatureFlags(
          it.isDeviceIdTokenDisabled,
          it.isSharedLogoutDisabled,
          it.isSsoDisabled,
          it.ssoRevokedAppPackages,
          config.androidSdkConfig?.oauthWebviewPackageSupported
      )
    }

    Log.d("nf_config_runtime", "refreshConfigOnPostInitFetchConfig " +
        "oauthWebviewPackageSupported ${mergedSet?.oauthWebviewPackageSupported}")

    // ngpPostLoginNavigation, isPlayerAttributionEnabled, ngpFeatureEntitlements, ngpSocialExperience and
    // ngpPlayerGateConfig come from storage;
    // the rest come from cached.
    cached = skipLines.SdkConfig(
        mergedSet,
        cached.appQoeConfig,
        cached.ngpHomeExperience,
        config.ngpPostLoginNavigation,
        cached.isRemoteDebugLoggerEnabled,
        config.isPlayerAttributionEnabled,
        cached.isLegacyGamerProfileIdSupported,
        cached.isLegacyGamerAccessTokenSupported,
        config.ngpFeatureEntitlements,
        config.ngpSocialExperience,
        config.ngpPlayerGateConfig
    )
  }

  /**
   * A null config is ignored. The stored config is not merged with defaults here; merging happens
   * when loadConfig reads it back.
   */
  fun storeConfig(config: skipLines.SdkConfig?) {
    if (config == null) return

    try {
      // If serialization throws, the preference keeps its previous value and only the error is
      // logged.
      val configString = getLatestDiffAndReset.getSerializer().toJson(config)
      Log.d("nf_config_runtime", "storeConfigsToPref configString $configString")
      readCoreStats.putStringPref(context, "ngpSdkConfig", configString)
    } catch (e: Exception) {
      logError("storeConfigsToPref toJson failed $config", e)
    }
  }

  /**
   * Overrides some fields of the cached configuration with the ones from the stored config.
   */
  fun syncFromStorage() {
    // Like refreshAfterInit, this needs cached to be set first. Only ngpPostLoginNavigation,
    // ngpFeatureEntitlements and ngpSocialExperience are taken from storage.
    val config = loadConfig()
    // If the stored config lacks ngpSocialExperience, loadConfig has already filled it with
    // SummarizeCloudSaveDB.NONE, so that value replaces what cached held.
    cached = skipLines.SdkConfig(
        cached.androidSdkConfig,
        cached.appQoeConfig,
        cached.ngpHomeExperience,
        config.ngpPostLoginNavigation,
        cached.isRemoteDebugLoggerEnabled,
        cached.isPlayerAttributionEnabled,
        cached.isLegacyGamerProfileIdSupported,
        cached.isLegacyGamerAccessTokenSupported,
        config.ngpFeatureEntitlements,
        config.ngpSocialExperience,
        cached.ngpPlayerGateConfig
    )
  }

  companion object {
    /**
     * This is the fallback for unreadable storage and the source of each null field in
     * loadConfig's merge. Its androidSdkConfig is non-null, so the !! in mergeConfigs does not
     * throw when the stored config has flags. Its ngpPlayerGateConfig is null, so that field can
     * stay null after merging.
     */
    @JvmField
    val defaultConfig = skipLines.SdkConfig(
        skipLines.FeatureFlags(
            false,
            false,
            false,
            emptyList(),
            null,
        ),
        skipLines.SamplingConfig(100, 0, 0, 0, 0, 0),
        NetflixTraceStatus.OFFLINE_MENU,
        ApiBase.NONE,
        false,
        false,
        true,
        true,
        skipLines.EntitlementsWrapper(
            listOf(
                skipLines.Namespace(PlatformErrorReporter.SOCIAL, false),
                skipLines.Namespace(PlatformErrorReporter.OAUTH_LOGIN, false),
            )
        ),
        SummarizeCloudSaveDB.NONE,
        null,
    )

    /**
     * Logs locally, then sends a config-type ErrorOccurred event carrying the CONFIG_EXCEPTION
     * code, the stack trace, the message and the current gamePlaySessionId.
     */
    fun logError(message: String, e: Exception) {
      Log.e("nf_config_runtime", e, message)
      Logger.logEvent(
          ErrorOccurred(
              null,
              null,
              ErrorType.config,
              ErrorDetails(
                  "CONFIG_EXCEPTION",
                  StatusCode.CONFIG_EXCEPTION.getValue().toString(),
                  false,
                  Log.stackTraceString(e),
                  arrayOf(message)
              ),
              NetflixPlatformProvider.gamePlaySessionId
          )
      )
    }
  }
}
