/*
 * Converts CpuFrequencyMetrics to and from its raw string, reading through fromRawValue and
 * writing rawValue, with no other state or steps.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.b

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.CpuFrequencyMetrics

/**
 * Maps the AppVersionState enum (CpuFrequencyMetrics) to and from its string JSON representation
 */
object AppVersionStateAdapter : Adapter<CpuFrequencyMetrics> {
  /**
   * A null string fails at !! with a NullPointerException instead of reaching fromRawValue.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuFrequencyMetrics =
    CpuFrequencyMetrics.fromRawValue(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CpuFrequencyMetrics) {
    writer.value(value.rawValue)
  }
}
