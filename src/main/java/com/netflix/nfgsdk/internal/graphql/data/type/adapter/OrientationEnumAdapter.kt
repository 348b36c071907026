package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.Orientation

/**
 * Reads and writes the Orientation enum as its raw value; an unknown value reads as UNKNOWN__.
 */
object OrientationEnumAdapter : Adapter<Orientation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Orientation =
    Orientation.fromRawValue(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Orientation) {
    writer.value(value.rawValue)
  }
}
