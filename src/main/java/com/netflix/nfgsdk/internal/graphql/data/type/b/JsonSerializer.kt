/*
 * Serializes an ExtCLUtils input as at most one field, base, written through BaseInputAdapter, and
 * throws if asked to read one.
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
import com.netflix.nfgsdk.internal.graphql.data.type.ExtCLUtils
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseInputAdapter

/**
 * Writes an [ExtCLUtils] input object; only the fields that are present are written.
 */
object JsonSerializer : Adapter<ExtCLUtils> {
  /**
   * Decoding is not supported, so every call throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExtCLUtils {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExtCLUtils) {
    // Absent writes no key, and Present(null) writes "base": null. Present(b) writes "base"
    // followed by b as a braced object from obj().
    if (value.base is Optional.Present) {
      writer.name("base")
      BaseInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.base)
    }
  }
}
