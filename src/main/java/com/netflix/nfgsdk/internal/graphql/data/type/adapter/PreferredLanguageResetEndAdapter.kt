package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.PreferredLanguageResetEnd

/**
 * Reads and writes the background kinds (PinotBackgroundKind) as their raw values; an unknown
 * value reads as UNKNOWN__. b/LoggingSchema names it RequestResourceLocationType.
 */
object PreferredLanguageResetEndAdapter : Adapter<PreferredLanguageResetEnd> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PreferredLanguageResetEnd =
      PreferredLanguageResetEnd.fromRawValue(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PreferredLanguageResetEnd) {
    writer.value(value.rawValue)
  }
}
