/*
 * Serializes a SessionEnded input through its one optional base field and rejects deserialization.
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
import com.netflix.nfgsdk.internal.graphql.data.type.SessionEnded
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseInputAdapter

/**
 * Writes a [SessionEnded] input object; only the fields that are present are written.
 */
object Logger : Adapter<SessionEnded> {
  /**
   * Throws on every call, because SessionEnded is only ever written.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SessionEnded {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SessionEnded) {
    // Absent leaves the enclosing object without a base key, and Present(null) writes base as
    // null. Any other value is wrapped in braces by obj() and filled in by BaseInputAdapter.
    if (value.base is Optional.Present) {
      writer.name("base")
      BaseInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.base)
    }
  }
}
