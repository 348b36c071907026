package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpPlayerByHandleResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpPlayerByHandleVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerAttributesFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerDetailsFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerFieldsFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerInfoFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.StatefulSystemMetricsCollector
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpPlayerByHandleSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryType
import com.netflix.nfgsdk.internal.graphql.data.type.UiLocale

class CpuFrequencyMetricsCollectorInitializer1(
  val locale: UiLocale
) : Query<CpuFrequencyMetricsCollectorInitializer1.Data> {
  /**
   * This id is all that identifies the operation to the server, so it must change together with
   * the selections, the variables adapter and the response adapter.
   */
  override fun id(): String = "0d4bdb6f-29c5-4d0d-a0c1-20b119e4d476"

  // The query document is not bundled; only the operation id is sent.
  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  /**
   * The operation name differs from the class name; requests and logs carry this value, not the
   * class name.
   */
  override fun name(): String = "NgpPlayerByHandle"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit  {
    NgpPlayerByHandleVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  /**
   * The adapter's field order and nullability must match rootSelections, or reading the response
   * fails.
   */
  override fun adapter(): Adapter<Data> = NgpPlayerByHandleResponseAdapter.Data.obj()

  override fun rootField(): CompiledField  {
    val field = CompiledField.Builder(
        name = "data",
        type = QueryType.type
    ).selections(
        selections = NgpPlayerByHandleSelections.rootSelections()
    ).build()

    return field
  }

  /**
   * Only locale takes part in equality, so two instances with the same locale are interchangeable
   * wherever queries are compared or used as keys. Any new constructor property must be added here
   * and in hashCode.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CpuFrequencyMetricsCollectorInitializer1) return false

    if(locale != other.locale) return false

    return true
  }

  override fun hashCode(): Int = locale.hashCode()

  /**
   * The labels in this text do not match the property names, so no code should parse it.
   */
  override fun toString(): String = "CpuFrequencyMetricsCollectorInitializer1(CompositeMetrics=$locale)"

  /**
   * metrics is null when the response has no value for that field; callers must handle a response
   * that carries no data.
   */
  data class Data(
    val metrics: Metrics?
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if(metrics != other.metrics) return false

      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = 31 * result + (metrics?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "diff(set=$metrics)"

    companion object {
      const val VERSION: Int = 8
    }
  }

  data class Metrics(
    val typename: String,
    val isValid: IsValid?,
    val getMetrics: GetMetrics?,
    val comparison: Comparison?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Metrics) return false

      if(typename != other.typename) return false
      if(isValid != other.isValid) return false
      if(getMetrics != other.getMetrics) return false
      if(comparison != other.comparison) return false

      return true
    }

    /**
     * Each step multiplies by 31 and a null field adds 0. With typename "a" (hash 97) and the
     * other three fields null, the result is 97 × 31³ = 2889727.
     */
    override fun hashCode(): Int {
      var result = 0
      result = 31 * result + typename.hashCode()
      result = 31 * result + (isValid?.hashCode() ?: 0)
      result = 31 * result + (getMetrics?.hashCode() ?: 0)
      result = 31 * result + (comparison?.hashCode() ?: 0)
      return result
    }

    /**
     * Property names appear under unrelated labels here, so read values by position, not by label.
     */
    override fun toString(): String = "set(putMetric=$typename, getMetric=$isValid, diff=$getMetrics," +
        " CompositeMetrics=$comparison)"

    companion object {
      const val VERSION: Int = 8
    }
  }

  /**
   * All five fragments are non-null, so an IsValid that is present always carries every one of
   * them.
   */
  data class IsValid(
    val typename: String,
    val playerFields: PlayerFieldsFragment,
    val playerDetails: PlayerDetailsFragment,
    val statefulSystemMetricsCollector: StatefulSystemMetricsCollector,
    val playerInfo: PlayerInfoFragment,
    val playerAttributes: PlayerAttributesFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is IsValid) return false

      if(typename != other.typename) return false
      if(playerFields != other.playerFields) return false
      if(playerDetails != other.playerDetails) return false
      if(statefulSystemMetricsCollector != other.statefulSystemMetricsCollector) return false
      if(playerInfo != other.playerInfo) return false
      if(playerAttributes != other.playerAttributes) return false

      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = 31 * result + typename.hashCode()
      result = 31 * result + playerFields.hashCode()
      result = 31 * result + playerDetails.hashCode()
      result = 31 * result + statefulSystemMetricsCollector.hashCode()
      result = 31 * result + playerInfo.hashCode()
      result = 31 * result + playerAttributes.hashCode()
      return result
    }

    override fun toString(): String = "isValid(getMetric=$typename, set=$playerFields, putMetric=$playerDetails," +
        " diff=$statefulSystemMetricsCollector, CompositeMetrics=$playerInfo, isValid=$playerAttributes)"

    companion object {
      const val VERSION: Int = 8
    }
  }

  /**
   * Absence has two levels here: putMetric itself can be null, or it can be present with a null
   * detail. Callers must tell these apart if the difference matters.
   */
  data class GetMetrics(
    val name: String,
    val value: String,
    val putMetric: PutMetric?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is GetMetrics) return false

      if(name != other.name) return false
      if(value != other.value) return false
      if(putMetric != other.putMetric) return false

      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = 31 * result + name.hashCode()
      result = 31 * result + value.hashCode()
      result = 31 * result + (putMetric?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "getMetrics(putMetric=$name, getMetric=$value, set=$putMetric)"
  }

  data class PutMetric(
    val detail: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PutMetric) return false

      if(detail != other.detail) return false

      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = 31 * result + (detail?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "putMetric(diff=$detail)"
  }

  /**
   * Comparison has the same shape as GetMetrics: name and value are always set, and absence sits
   * in metrics or in its compositeMetrics.
   */
  data class Comparison(
    val name: String,
    val value: String,
    val metrics: CompositeMetrics?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Comparison) return false

      if(name != other.name) return false
      if(value != other.value) return false
      if(metrics != other.metrics) return false

      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = 31 * result + name.hashCode()
      result = 31 * result + value.hashCode()
      result = 31 * result + (metrics?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "equals(CompositeMetrics=$name, set=$value, getMetric=$metrics)"
  }

  data class CompositeMetrics(
    val compositeMetrics: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CompositeMetrics) return false

      if(compositeMetrics != other.compositeMetrics) return false

      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = 31 * result + (compositeMetrics?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "CompositeMetrics(CompositeMetrics=$compositeMetrics)"
  }

  companion object
}
