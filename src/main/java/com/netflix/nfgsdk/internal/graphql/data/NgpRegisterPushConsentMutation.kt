/*
 * Describes an Apollo GraphQL mutation that registers a device's push token with the app and SDK
 * versions and five notification flags. All eight fields are sent as variables through
 * DeviceSettingsAdapter. The response is read by RegisterPushConsentAdapter into Data, whose infos
 * wraps a nullable list of nullable success flags.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.PushConsentAdapters
import com.netflix.nfgsdk.internal.graphql.data.b.DeviceSettingsAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.RegisterPushConsentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationType
import java.io.IOException

/**
 * As a data class, equality covers all eight fields, so changing any single flag yields a distinct
 * operation instance.
 */
data class NgpRegisterPushConsentMutation(
  val pushDeviceToken: String,
  val appVersion: String,
  val sdkVersion: String,
  val isEasyModeEnabled: Boolean,
  val isAlertEnabled: Boolean,
  val isBadgeEnabled: Boolean,
  val isSoundEnabled: Boolean,
  val isVibrateEnabled: Boolean,
) : Mutation<NgpRegisterPushConsentMutation.Data> {
  override fun id(): String = "6029ca23-ee62-4099-9716-6e9c60079089"

  override fun name(): String = "NgpRegisterPushConsent"

  // The document text is not available at runtime.
  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun adapter(): Adapter<Data> = PushConsentAdapters.RegisterPushConsentAdapter.obj()

  /**
   * Hands this whole instance to DeviceSettingsAdapter, which writes the token, versions and
   * flags; errors from the writer surface as IOException.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = DeviceSettingsAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Pairs the schema's Mutation type with the prebuilt __root selections under a root field named
   * data.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = MutationType.type()
  ).selections(RegisterPushConsentSelections.__root).build()

  override fun toString(): String =
      "CpuMetricsCollectorInitializer(set=$pushDeviceToken, putMetric=$appVersion, diff=$sdkVersion, CompositeMetrics=$isEasyModeEnabled, getMetric=$isAlertEnabled, toString=$isBadgeEnabled, equals=$isSoundEnabled, getMetrics=$isVibrateEnabled)"

  /**
   * infos is non-null, so a parsed response always has the wrapper even when its list is null.
   */
  data class Data(
    val infos: Infos,
  ) : Mutation.Data {
    override fun toString(): String = "putMetric(diff=$infos)"
  }

  /**
   * A null infos list and an empty one are distinct states. Each Success's value may also be null.
   */
  data class Infos(
    val infos: List<Success?>?,
  ) {
    override fun toString(): String = "diff(set=$infos)"
  }

  /**
   * A null success means the server gave no value, which is distinct from false.
   */
  data class Success(
    val success: Boolean?,
  ) {
    override fun toString(): String = "set(CompositeMetrics=$success)"
  }

  companion object
}
