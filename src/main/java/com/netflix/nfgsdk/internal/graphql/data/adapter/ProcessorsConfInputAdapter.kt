/*
 * Serializes a ProcessorsConfInput as a JSON field named "input" whose object value comes from
 * InputObjectAdapter. Reading one back is not supported and fails.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.ProcessorsConfInput
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.InputObjectAdapter

object ProcessorsConfInputAdapter: Adapter<ProcessorsConfInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProcessorsConfInput {
    // Always throws IllegalStateException through error(), because this adapter only writes
    // values.
    error("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProcessorsConfInput) {
    // There is no beginObject or endObject here, so the caller must already have opened the
    // enclosing object.
    writer.name("input")
    InputObjectAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
