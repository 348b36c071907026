/*
 * Reads and writes InGameEventBase as one JSON string. fromJson and toJson only delegate to the
 * public read and write, so the same conversion can be called without going through the Adapter
 * interface.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.InGameEventBase

/**
 * Maps the social evidence type enum to and from its string JSON representation
 */
object InGameEventBaseAdapter : Adapter<InGameEventBase> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): InGameEventBase =
    read(reader, adapters)

  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: InGameEventBase) =
    write(writer, adapters, value)

  /**
   * fromRawValue receives the string as read, and the !! makes a null from nextString fail here
   * before any lookup.
   */
  fun read(reader: JsonReader, adapters: CustomScalarAdapters): InGameEventBase =
    InGameEventBase.fromRawValue(reader.nextString()!!)

  fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: InGameEventBase) {
    writer.value(value.rawValue)
  }
}
