/*
 * Defines a GraphQL mutation named NgpCheckAccess for the Apollo runtime, with three nullable
 * string variables. The runtime writes those variables to JSON through serializeVariables and
 * identifies the request by id() rather than by query text. It decodes the response through
 * adapter() into the nested Data classes. The result tree follows GraphQL type conditions: each
 * level holds a __typename string plus nullable success and error branches.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.SystemMetricsAdapters as CpuMetrics
import com.netflix.nfgsdk.internal.graphql.data.adapters.SystemMetricsCollectorVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpCheckAccessSelections
import com.netflix.nfgsdk.internal.graphql.data.type.AccessDeniedErrorAction
import com.netflix.nfgsdk.internal.graphql.data.type.DeepLinkSharedContext
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationType
import java.io.IOException

data class SystemMetricsCollector(
  val firstVariable: String?,
  val secondVariable: String?,
  val thirdVariable: String?
) : Mutation<SystemMetricsCollector.Data> {
  /**
   * Fixed operation identifier; document() supplies no query text, so this id is what names the
   * operation.
   */
  override fun id(): String = "df287f5e-19ee-421b-9088-227233d51fd9"

  /**
   * error() throws IllegalStateException on every call, so any path that asks for the query text
   * fails here.
   */
  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name() = "NgpCheckAccess"

  /**
   * obj() wraps the composite adapter so that the whole Data value is read from or written to a
   * single JSON object.
   */
  override fun adapter(): Adapter<Data> = CpuMetrics.CompositeMetricsAdapter.obj()

  /**
   * Builds the root field "data" of the Mutation type from the generated selections; this field
   * tree has to match the fields the Data classes model.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
        name = "data", type = MutationType.type())
        .selections(NgpCheckAccessSelections.root())
        .build()
  }

  /**
   * Passes this instance to the variables adapter, which reads the three variable properties from
   * it; IOException from the writer propagates.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      = SystemMetricsCollectorVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)

  override fun toString(): String =
      "SystemMetricsCollector(diff=$firstVariable, CompositeMetrics=$secondVariable, putMetric=$thirdVariable)"

  /**
   * ngpCheckAccess is nullable, so callers must handle an absent result.
   */
  data class Data(
    val ngpCheckAccess: NgpCheckAccess?
  ) : Mutation.Data {
    override fun toString(): String = "CompositeMetrics(CompositeMetrics=$ngpCheckAccess)"
  }

  /**
   * Both branches are nullable; __typename names the concrete GraphQL type returned, so check it
   * before relying on either branch.
   */
  data class NgpCheckAccess(
    val `__typename`: String,
    val onNGPAccess: OnNGPAccess?,
    val onNGPAccessDeniedError: OnNGPAccessDeniedError?
  ) {
    override fun toString(): String =
        "equals(putMetric=$__typename, CompositeMetrics=$onNGPAccess, getMetric=$onNGPAccessDeniedError)"
  }

  /**
   * limits is the only non-null field, so every parsed OnNGPAccess carries a Limits, while the
   * expiration epoch and renewed token may each be absent.
   */
  data class OnNGPAccess(
    val ngpTokenExpirationEpoch: Double?,
    val renewedAccessToken: RenewedAccessToken?,
    val limits: Limits
  ) {
    override fun toString(): String =
        "toString(set=$ngpTokenExpirationEpoch, diff=$renewedAccessToken, CompositeMetrics=$limits)"
  }

  data class RenewedAccessToken(
    val token: String
  ) {
    override fun toString(): String = "CompositeMetricsCollector(diff=$token)"
  }

  data class OnNGPAccessDeniedError(
    val action: AccessDeniedErrorAction,
    val localizedString: AccessDeniedLocalizedString?
  ) {
    override fun toString(): String = "setIsValid(CompositeMetrics=$action, getMetric=$localizedString)"
  }

  data class AccessDeniedLocalizedString(
    val value: String?
  ) {
    override fun toString(): String = "getMetric(diff=$value)"
  }

  /**
   * Has the same shape as NgpCheckAccess: a type name, then a success branch holding ngpToken or
   * an error branch holding reason and message.
   */
  data class Limits(
    val `__typename`: String,
    val onNGPLimits: OnNGPLimits?,
    val onNGPLimitsExceededError: OnNGPLimitsExceededError?
  ) {
    override fun toString(): String =
        "set(getMetric=$__typename, CompositeMetrics=$onNGPLimits, diff=$onNGPLimitsExceededError)"
  }

  data class OnNGPLimits(
    val ngpToken: String
  ) {
    override fun toString(): String = "isValid(diff=$ngpToken)"
  }

  /**
   * A message can be missing at two levels: localizedString itself may be null, and so may its
   * value.
   */
  data class OnNGPLimitsExceededError(
    val reason: DeepLinkSharedContext?,
    val localizedString: LimitsLocalizedString?
  ) {
    override fun toString(): String = "getMetrics(putMetric=$reason, set=$localizedString)"
  }

  data class LimitsLocalizedString(
    val value: String?
  ) {
    override fun toString(): String = "putMetric(set=$value)"
  }

  companion object
}
