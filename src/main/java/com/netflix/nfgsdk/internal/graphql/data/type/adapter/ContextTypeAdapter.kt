/*
 * Converts ContextType to and from its raw string, which is the exact JSON value written and read
 * for this enum.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.ContextType

/**
 * Maps a Kotlin enum to and from their string JSON representation
 */
object ContextTypeAdapter : Adapter<ContextType> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ContextType {
    // The !! throws a NullPointerException when the JSON value is null, before fromRawValue is
    // ever called.
    return ContextType.fromRawValue(reader.nextString()!!)
  }

  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, customScalarAdapters: ContextType) {
    // The parameter named customScalarAdapters is the enum value being written, not an adapter
    // set.
    writer.value(customScalarAdapters.rawValue)
  }
}
