/*
 * Serializes the aggregated-stat name input to JSON by writing one aggregatedStatName string
 * field; parsing this type back from JSON is rejected.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.GetAggregatedStatValue as AggregatedStatNameInput

@Suppress("REDUNDANT_PROJECTION")
object CompositeMetricsCollectorBuilder : Adapter<AggregatedStatNameInput> {

  /**
   * The adapter is write-only: this input type never appears in responses, so reading it throws
   * IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AggregatedStatNameInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AggregatedStatNameInput) {
    // The key must match the GraphQL input field name exactly, because the server resolves input
    // fields by name.
    writer.name("aggregatedStatName")
    StringAdapter.toJson(writer, customScalarAdapters, value.aggregatedStatName)
  }
}
