package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.ImageParamsInput

/**
 * Writes an ImageParamsInput as `{artworkType, dimension: {width, height}}`; a width or height that is
 * not set is left out of the dimension.
 */
object ImageParamsInputAdapter : Adapter<ImageParamsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImageParamsInput =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ImageParamsInput) {
    writer.name("artworkType").value(value.artworkType)
    writer.name("dimension").beginObject()
    value.width?.let { writer.name("width").value(it) }
    value.height?.let { writer.name("height").value(it) }
    writer.endObject()
  }
}
