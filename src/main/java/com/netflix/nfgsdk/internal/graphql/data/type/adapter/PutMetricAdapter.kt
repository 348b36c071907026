/*
 * Serializes PutMetricInput into request JSON field by field and cannot deserialize it, since
 * fromJson always throws. Two optional fields are written in a fixed order, base then
 * capabilitiesByButton, each only when Present, so the emitted fields number zero, one or two.
 * base uses the adapter imported as ReportOnStartSessionAdapter and capabilitiesByButton uses
 * ExtLogger, each wrapped in obj(), nullable() and optional().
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
import com.netflix.nfgsdk.internal.graphql.data.type.PutMetricInput
import com.netflix.nfgsdk.internal.graphql.data.type.b.ExtLogger
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseInputAdapter as ReportOnStartSessionAdapter

public object PutMetricAdapter : Adapter<PutMetricInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PutMetricInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PutMetricInput,
  ) {
    if (value.base is Optional.Present) {
      writer.name("base")
          ReportOnStartSessionAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.base)
    }
    // This check is independent of base: with base Absent and capabilitiesByButton Present(x),
    // only "capabilitiesByButton" is written.
    if (value.capabilitiesByButton is Optional.Present) {
      writer.name("capabilitiesByButton")
          ExtLogger.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.capabilitiesByButton)
    }
  }
}
