package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapters.CpuMetrics
import com.netflix.nfgsdk.internal.graphql.data.adapters.SystemMetricsCollectorVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.AccessStatus
import com.netflix.nfgsdk.internal.graphql.data.type.DeepLinkSharedContext
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationType
import java.io.IOException

data class SystemMetricsCollector(
  val firstVariable: String?,
  val secondVariable: String?,
  val thirdVariable: String?
) : Mutation<SystemMetricsCollector.CompositeMetrics> {
  /**
   * This fixed id is the only reference to the operation text that this class carries, because
   * document() throws; it must match the operation the server expects.
   */
  override fun id(): String = "df287f5e-19ee-421b-9088-227233d51fd9"

  /**
   * Always throws IllegalStateException, so any caller needing the query text fails here.
   */
  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name() = "NgpCheckAccess"

  override fun adapter(): Adapter<CompositeMetrics> = CpuMetrics.DataAdapter.obj()

  /**
   * The root is named "data" on MutationType, and its selections come from root(), so parsing
   * follows that selection tree rather than these class definitions alone.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
        name = "data", type = MutationType.type())
        .selections(com.netflix.nfgsdk.internal.graphql.data.SystemMetricsCollector.root())
        .build()
  }

  /**
   * Any IOException from the writer propagates to the caller.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      = SystemMetricsCollectorVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)

  /**
   * The labels in this and the nested toString methods differ from the property names, so logs
   * show these labels.
   */
  override fun toString(): String =
      "SystemMetricsCollector(diff=$firstVariable, CompositeMetrics=$secondVariable, putMetric=$thirdVariable)"

  /**
   * result is nullable, so callers must handle an absent result.
   */
  data class CompositeMetrics(
    val result: MetricValues?
  ) : Mutation.Data {
    override fun toString(): String = "CompositeMetrics(CompositeMetrics=$result)"
  }

  data class MetricValues(
    val id: String,
    val measure: Measure?,
    val accessResult: AccessResult?
  ) {
    override fun toString(): String =
        "equals(putMetric=$id, CompositeMetrics=$measure, getMetric=$accessResult)"
  }

  data class Measure(
    val value: Double?,
    val collector: CompositeMetricsCollector?,
    val metricSet: MetricSet
  ) {
    override fun toString(): String =
        "toString(set=$value, diff=$collector, CompositeMetrics=$metricSet)"
  }

  data class CompositeMetricsCollector(
    val name: String
  ) {
    override fun toString(): String = "CompositeMetricsCollector(diff=$name)"
  }

  data class AccessResult(
    val status: AccessStatus,
    val detail: StatusDetail?
  ) {
    override fun toString(): String = "setIsValid(CompositeMetrics=$status, getMetric=$detail)"
  }

  data class StatusDetail(
    val value: String?
  ) {
    override fun toString(): String = "getMetric(diff=$value)"
  }

  data class MetricSet(
    val name: String,
    val identifier: Identifier?,
    val sharedContext: SharedContext?
  ) {
    override fun toString(): String =
        "set(getMetric=$name, CompositeMetrics=$identifier, diff=$sharedContext)"
  }

  data class Identifier(
    val value: String
  ) {
    override fun toString(): String = "isValid(diff=$value)"
  }

  data class SharedContext(
    val context: DeepLinkSharedContext?,
    val detail: ContextDetail?
  ) {
    override fun toString(): String = "getMetrics(putMetric=$context, set=$detail)"
  }

  data class ContextDetail(
    val value: String?
  ) {
    override fun toString(): String = "putMetric(set=$value)"
  }

  companion object
}
