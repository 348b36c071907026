/*
 * Maps CpuFrequencyMetricsCollectorInitializer1 to and from a single JSON string: fromJson hands
 * the string to fromRawValue, and toJson writes rawValue.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.CpuFrequencyMetricsCollectorInitializer1

public object CpuFrequencyMetricsCollectorInitializer1Adapter : Adapter<CpuFrequencyMetricsCollectorInitializer1> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuFrequencyMetricsCollectorInitializer1 =
      CpuFrequencyMetricsCollectorInitializer1.fromRawValue(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CpuFrequencyMetricsCollectorInitializer1,
  ) {
    writer.value(value.rawValue)
  }
}
