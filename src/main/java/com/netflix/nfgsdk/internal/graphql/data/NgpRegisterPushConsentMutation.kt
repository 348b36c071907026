package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpRegisterPushConsentMutationResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpRegisterPushConsentMutationVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpRegisterPushConsentMutationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationType
import java.io.IOException

/**
 * All eight values are non-null, and equality compares every one of them.
 */
data class NgpRegisterPushConsentMutation(
  val token: String,
  val deviceId: String,
  val locale: String,
  val consentGranted: Boolean,
  val notificationsEnabled: Boolean,
  val marketingEnabled: Boolean,
  val remindersEnabled: Boolean,
  val updatesEnabled: Boolean,
) : Mutation<NgpRegisterPushConsentMutation.Data> {
  /**
   * document() always throws, so this id is all that identifies the operation when it is sent.
   */
  override fun id(): String = "6029ca23-ee62-4099-9716-6e9c60079089"

  override fun name(): String = "NgpRegisterPushConsent"

  // The document text is not available at runtime.
  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun adapter(): Adapter<Data> = NgpRegisterPushConsentMutationResponseAdapter.Data.obj()

  /**
   * Writing to the JsonWriter can raise IOException. The annotation lets Java callers catch it.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = NgpRegisterPushConsentMutationVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = MutationType.type()
  ).selections(NgpRegisterPushConsentMutationSelections.root).build()

  override fun toString(): String =
      "CpuMetricsCollectorInitializer(set=$token, putMetric=$deviceId, diff=$locale, CompositeMetrics=$consentGranted, getMetric=$notificationsEnabled, toString=$marketingEnabled, equals=$remindersEnabled, getMetrics=$updatesEnabled)"

  /**
   * registerPushConsent is never null, unlike the items list inside it.
   */
  data class Data(
    val registerPushConsent: RegisterPushConsent,
  ) : Mutation.Data {
    override fun toString(): String = "putMetric(diff=$registerPushConsent)"
  }

  /**
   * A null items list and an empty one are distinct states. Each Flag's value may also be null.
   */
  data class RegisterPushConsent(
    val items: List<Flag>?,
  ) {
    override fun toString(): String = "diff(set=$items)"
  }

  data class Flag(
    val value: Boolean?,
  ) {
    override fun toString(): String = "set(CompositeMetrics=$value)"
  }

  /**
   * Empty, so extension members can be attached to the operation type.
   */
  companion object
}
