/*
 * Write-only adapter for StatsService. toJson emits base through the adapter imported as
 * ReportOnStartSessionAdapter when it is set, and fromJson throws IllegalStateException. Fields
 * are written without braces, so the caller must open and close the enclosing object.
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
import com.netflix.nfgsdk.internal.graphql.data.type.StatsService
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseInputAdapter as ReportOnStartSessionAdapter

public object StatsServiceAdapter : Adapter<StatsService> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StatsService = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StatsService,
  ) {
    if (value.base is Optional.Present) {
      writer.name("base")
          // value.base is passed whole, as an Optional; optional() unwraps it, and nullable() then
          // writes null or lets obj() write a nested object.
          ReportOnStartSessionAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.base)
    }
  }
}
