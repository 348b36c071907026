package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.ImageSize

/**
 * Writes the `profileIconSize` variable (an ImageSize) as its raw value; `write` is the form the
 * variables adapters call.
 */
object ProfileIconSizeAdapter : Adapter<ImageSize> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImageSize =
    ImageSize.safeValueOf(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ImageSize) =
    write(writer, customScalarAdapters, value)

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ImageSize) {
    writer.value(value.rawValue)
  }
}
