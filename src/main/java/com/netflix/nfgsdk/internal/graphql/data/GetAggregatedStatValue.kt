/*
 * Describes a GraphQL query that looks up one aggregated stat by name, for the Apollo runtime to
 * run. The runtime reads id() and rootField() to build the request, then calls serializeVariables
 * to write aggregatedStatName as the variable. It decodes the response through adapter() into
 * Data, whose optional AggregatedStatValue wraps the shared AggregatedStatOutcome fragment. Data
 * and AggregatedStatValue both define value equality, so decoded results can be compared.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.StatAdapters
import com.netflix.nfgsdk.internal.graphql.data.b.CompositeMetricsCollectorBuilder
import com.netflix.nfgsdk.internal.graphql.data.fragment.AggregatedStatOutcome
import com.netflix.nfgsdk.internal.graphql.data.selections.GetAggregatedStatValueSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryRoot
import java.io.IOException

/**
 * Query for one stat by name. Equality and hashing use only aggregatedStatName, so equal names give equal
 * operations.
 */
class GetAggregatedStatValue(
  val aggregatedStatName: String,
) : Query<GetAggregatedStatValue.Data> {
  override fun id(): String = "b553b894-2ad8-40c7-9f55-0b18d65a03cb"

  /**
   * Always throws IllegalStateException through error(), so callers must identify this operation
   * through id() rather than through the document text.
   */
  override fun document(): String =
    error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "GetAggregatedStatValue"

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // CompositeMetricsCollectorBuilder.toJson receives this instance and writes its variables; the
    // declared IOException can be raised while writing to the JsonWriter.
    CompositeMetricsCollectorBuilder.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps StatAdapter so that it reads and writes Data as a JSON object.
   */
  override fun adapter(): Adapter<Data> = StatAdapters.StatAdapter.obj()

  /**
   * The root field is named data and typed as the Query root, and its generated selection set is
   * what the response is parsed against.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder("data", QueryRoot.type)
      .selections(GetAggregatedStatValueSelections.root)
      .build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetAggregatedStatValue) return false
    return aggregatedStatName == other.aggregatedStatName
  }

  override fun hashCode(): Int = aggregatedStatName.hashCode()

  override fun toString(): String = "isValid(set=$aggregatedStatName)"

  /**
   * aggregatedStatValue may be null, and two null results compare equal.
   */
  class Data(
    val aggregatedStatValue: AggregatedStatValue?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      return aggregatedStatValue == other.aggregatedStatValue
    }

    /**
     * A null aggregatedStatValue hashes to 0, which keeps this consistent with equals, where two
     * null values are equal.
     */
    override fun hashCode(): Int = aggregatedStatValue?.hashCode() ?: 0

    override fun toString(): String = "putMetric(diff=$aggregatedStatValue)"
  }

  class AggregatedStatValue(
    val __typename: String,
    val metrics: AggregatedStatOutcome,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AggregatedStatValue) return false
      if (__typename != other.__typename) return false
      return metrics == other.metrics
    }

    /**
     * For example, a __typename hash of 2 and a metrics hash of 5 give 2 * 31 + 5 = 67. Larger values
     * wrap on Int overflow.
     */
    override fun hashCode(): Int = __typename.hashCode() * 31 + metrics.hashCode()

    override fun toString(): String = "set(putMetric=$__typename, getMetric=$metrics)"
  }

  companion object
}
