/*
 * Serializes the CpuMetrics input type as JSON fields; it can only be written, never read, because
 * fromJson always throws. Its one field, base, goes through the adapter imported as AppStartType,
 * wrapped for object, null and Optional handling.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.type.CpuMetrics
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseAdapter as AppStartType

public object CpuMetricsAdapter : Adapter<CpuMetrics> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CpuMetrics = throw IllegalStateException("Input type used in output position")

  public override fun  toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CpuMetrics,
  ) {
    // Optional.Absent writes nothing, so the key is left out entirely, while
    // Optional.Present(null) writes "base": null.
    if (value.base is Optional.Present) {
      writer.name("base")
          AppStartType.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.base)
    }
  }
}
