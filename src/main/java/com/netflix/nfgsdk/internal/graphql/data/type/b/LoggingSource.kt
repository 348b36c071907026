/*
 * Serializes a SimpleBaseInput, whose only field, base, goes through BaseInputAdapter when
 * present, and refuses to read one back.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.b

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.type.SimpleBaseInput
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseInputAdapter

/**
 * Writes a [SimpleBaseInput] input object; only the fields that are present are written.
 */
object LoggingSource : Adapter<SimpleBaseInput> {
  /**
   * Throws IllegalStateException on every call, because the type is write-only.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SimpleBaseInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SimpleBaseInput) {
    // Absent writes nothing, so the enclosing object can end up empty, while Present(null) writes
    // "base": null. The key always comes before the value, as JsonWriter expects inside an object.
    if (value.base is Optional.Present) {
      writer.name("base")
      BaseInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.base)
    }
  }
}
