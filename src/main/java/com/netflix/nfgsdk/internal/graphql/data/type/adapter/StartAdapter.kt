/*
 * Serializes StartInput for a request. Its single optional field, base, is written through the
 * adapter imported as ReportOnStartSessionAdapter. fromJson always throws IllegalStateException,
 * so this adapter must not be used to parse responses.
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
import com.netflix.nfgsdk.internal.graphql.data.type.StartInput
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseInputAdapter as ReportOnStartSessionAdapter

public object StartAdapter : Adapter<StartInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StartInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StartInput,
  ) {
    // The name is written only inside this guard, so a key never appears without a value following
    // it. Present(null) still yields "base": null.
    if (value.base is Optional.Present) {
      writer.name("base")
          ReportOnStartSessionAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.base)
    }
  }
}
