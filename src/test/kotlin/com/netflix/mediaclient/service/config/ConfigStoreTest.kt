/*
 * Checks that ConfigStore keeps an SdkConfig in the app's preferences and reads it back, and how
 * mergeConfigs combines two configs. Each config is built through config, which sets four slots
 * and leaves the rest null, so the null handling of both the store and the merge also covers the
 * unset fields.
 */
package com.netflix.mediaclient.service.config

import androidx.test.core.app.ApplicationProvider
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.FeatureFlags
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.SdkConfig
import com.netflix.nfgsdk.internal.graphql.data.type.ApiBase
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixTraceStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfigStoreTest {
  /**
   * Sets the slots passed as flags, home, navigation and debugLogger; the seven other SdkConfig
   * arguments stay null.
   */
  private fun config(
      flags: FeatureFlags?,
      home: NetflixTraceStatus?,
      navigation: ApiBase?,
      debugLogger: Boolean?,
  ) = SdkConfig(flags, null, home, navigation, debugLogger, null, null, null, null, null, null)

  @Test
  fun storedConfigIsReadBackWithDefaultsForItsNullFields() {
    val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    val stored = config(FeatureFlags(true, null, null, listOf("a.b"), null), null, null, true)
    // A second ConfigStore does the read, so the round trip goes through the preferences and not
    // through one instance.
    ConfigStore(context).storeConfig(stored)

    val read = ConfigStore(context).getConfig()

    val defaults = ConfigStore.defaultConfig
    // The two null booleans in the flags read back as false, while the list and the trailing null
    // come back as stored.
    assertEquals(FeatureFlags(true, false, false, listOf("a.b"), null), read.androidSdkConfig)
    assertEquals(true, read.isRemoteDebugLoggerEnabled)
    assertEquals(defaults.ngpHomeExperience, read.ngpHomeExperience)
    assertEquals(defaults.appQoeConfig, read.appQoeConfig)
    assertEquals(defaults.ngpFeatureEntitlements, read.ngpFeatureEntitlements)
  }

  @Test
  fun aStoredConfigThatDoesNotParseGivesTheDefaults() {
    val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    // A JSON array where ConfigStore expects its config object makes the read fall back to the
    // defaults whole.
    PreferenceUtils.putStringPref(context, "ngpSdkConfig", "[1]")

    assertEquals(ConfigStore.defaultConfig, ConfigStore(context).getConfig())
  }

  @Test
  fun mergeKeepsOldValuesAndTakesMissingOnesFromUpdated() {
    val updated = config(
        FeatureFlags(false, true, true, emptyList(), true), NetflixTraceStatus.OFFLINE_MENU, ApiBase.NONE, false)

    // Old wins wherever it has a value: flags (true, null, false, null, null) over (false, true,
    // true, [], true) give (true, true, false, [], true), DISCOVERY_HOME and the true logger stay,
    // and the null navigation takes NONE.
    val merged = mergeConfigs(
        config(FeatureFlags(true, null, false, null, null), NetflixTraceStatus.DISCOVERY_HOME, null, true), updated)
    assertEquals(config(FeatureFlags(true, true, false, emptyList(), true), NetflixTraceStatus.DISCOVERY_HOME,
        ApiBase.NONE, true), merged)

    // Without flags of its own, old takes updated's flags whole.
    assertEquals(updated.androidSdkConfig, mergeConfigs(config(null, null, null, null), updated).androidSdkConfig)
  }
}
