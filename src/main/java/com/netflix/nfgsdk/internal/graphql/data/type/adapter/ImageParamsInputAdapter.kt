package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.type.ImageDimension
import com.netflix.nfgsdk.internal.graphql.data.type.ImageParams

/** Writes the ImageParams input that the discovery operations' variables adapters hand on. */
object ImageParamsInputAdapter : Adapter<ImageParams> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImageParams =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ImageParams) {
    writer.name("artworkType")
    StringAdapter.toJson(writer, customScalarAdapters, value.artworkType)
    if (value.dimension is Optional.Present) {
      writer.name("dimension")
      ImageDimensionInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.dimension)
    }
    if (value.formats is Optional.Present) {
      writer.name("formats")
      StringAdapter.list().nullable().optional().toJson(writer, customScalarAdapters, value.formats)
    }
  }
}

object ImageDimensionInputAdapter : Adapter<ImageDimension> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImageDimension =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ImageDimension) {
    if (value.width is Optional.Present) {
      writer.name("width")
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.width)
    }
    if (value.height is Optional.Present) {
      writer.name("height")
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.height)
    }
  }
}
