/*
 * Converts LegacyNetflixAccessTokenGetEnd to and from a JSON string in both directions, using its
 * raw value.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.b

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.LegacyNetflixAccessTokenGetEnd

/**
 * Reads and writes [LegacyNetflixAccessTokenGetEnd] as its raw string value.
 */
object JSONException : Adapter<LegacyNetflixAccessTokenGetEnd> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LegacyNetflixAccessTokenGetEnd {
    // The !! throws NullPointerException if the reader yields null, instead of passing null on to
    // fromRawValue.
    val string = reader.nextString()!!
    return LegacyNetflixAccessTokenGetEnd.Companion.fromRawValue(string)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LegacyNetflixAccessTokenGetEnd) {
    // Writes rawValue as a plain JSON string, the counterpart of fromRawValue in fromJson.
    writer.value(value.rawValue)
  }
}
