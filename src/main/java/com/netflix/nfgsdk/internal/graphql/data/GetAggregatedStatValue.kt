package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.GetAggregatedStatValue_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.GetAggregatedStatValue_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AggregatedStatFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.GetAggregatedStatValueSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryRoot
import java.io.IOException

/**
 * Query for one stat by name. Equality and hashing use only statName, so equal names give equal
 * operations.
 */
class GetAggregatedStatValue(
  val statName: String,
) : Query<GetAggregatedStatValue.Data> {
  /**
   * Sent in place of the query text, so it must match the operation registered under this id.
   */
  override fun id(): String = "b553b894-2ad8-40c7-9f55-0b18d65a03cb"

  /**
   * Always throws, so callers must identify this query by id().
   */
  override fun document(): String =
    error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "GetAggregatedStatValue"

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetAggregatedStatValue_VariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  /**
   * Response parsing goes through the generated adapter, wrapped by obj() as an object adapter.
   */
  override fun adapter(): Adapter<Data> = GetAggregatedStatValue_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
    CompiledField.Builder("data", QueryRoot.type)
      .selections(GetAggregatedStatValueSelections.root)
      .build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetAggregatedStatValue) return false
    return statName == other.statName
  }

  override fun hashCode(): Int = statName.hashCode()

  override fun toString(): String = "isValid(set=$statName)"

  /**
   * aggregatedStat may be null, and two null results compare equal.
   */
  class Data(
    val aggregatedStat: AggregatedStat?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      return aggregatedStat == other.aggregatedStat
    }

    /**
     * A null stat hashes to 0, which keeps this consistent with equals.
     */
    override fun hashCode(): Int = aggregatedStat?.hashCode() ?: 0

    override fun toString(): String = "putMetric(diff=$aggregatedStat)"
  }

  class AggregatedStat(
    val key: String,
    val statValue: AggregatedStatFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AggregatedStat) return false
      if (key != other.key) return false
      return statValue == other.statValue
    }

    /**
     * For example, a key hash of 2 and a statValue hash of 5 give 2 * 31 + 5 = 67. Larger values
     * wrap on Int overflow.
     */
    override fun hashCode(): Int = key.hashCode() * 31 + statValue.hashCode()

    override fun toString(): String = "set(putMetric=$key, getMetric=$statValue)"
  }

  companion object
}
