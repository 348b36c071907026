/*
 * Writes the variables of MetricsInput, which hold one list of metric entries under the name
 * "input". toJson hands off to writeInput, which adds that name and its array to an object the
 * caller has opened.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.MetricsInput
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.MetricEntryInputAdapter

object MetricsInputAdapter : Adapter<MetricsInput> {

  // Variables are only ever written, never read back.
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MetricsInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MetricsInput
  ) {
    writer.writeInput(customScalarAdapters, value)
  }

  fun JsonWriter.writeInput(customScalarAdapters: CustomScalarAdapters, value: MetricsInput) {
    name("input")
    // list() brackets the values in a JSON array, and obj() wraps each entry from
    // MetricEntryInputAdapter in its own object; an empty list writes an empty array.
    MetricEntryInputAdapter.obj().list().toJson(this,customScalarAdapters, value.input)

  }
}
