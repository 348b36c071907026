/*
 * Writes a HandleInput as one "handle" string field and refuses to read one, since the type is
 * only ever sent, never received.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.UiLocale as HandleInput

object HandleInputAdapter : Adapter<HandleInput> {
  /**
   * Always throws IllegalStateException, so this adapter cannot parse response JSON.
   */
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): HandleInput =
      throw IllegalStateException("Input type used in output position")

  fun writeHandle(writer: JsonWriter, adapters: CustomScalarAdapters, value: HandleInput) {
    // Emits only the name and value, never beginObject or endObject, so the caller must already
    // have opened the enclosing object.
    writer.name("handle")
    StringAdapter.toJson(writer, adapters, value.handle)
  }

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: HandleInput
  ) = writeHandle(writer, adapters, value)
}
