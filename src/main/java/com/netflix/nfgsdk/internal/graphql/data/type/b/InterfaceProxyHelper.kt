/*
 * Serializes a StatEventStarted with a required playerId and an optional, untyped readAt, and
 * refuses deserialization.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.b

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.type.StatEventStarted

/**
 * Writes a [StatEventStarted] input object; the player id is always written, the rest only when present.
 */
object InterfaceProxyHelper : Adapter<StatEventStarted> {
  /**
   * Always throws, so StatEventStarted can be written but never read.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatEventStarted {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatEventStarted) {
    // playerId has no Present check, so it is written on every call. StringAdapter takes a
    // non-null String, so this property cannot hold null.
    writer.name("playerId")
    StringAdapter.toJson(writer, customScalarAdapters, value.playerId)
    if (value.readAt is Optional.Present) {
      writer.name("readAt")
      // NullableAnyAdapter writes whatever value readAt holds, null included, without a typed
      // adapter. That is why no nullable() is added.
      NullableAnyAdapter.optional().toJson(writer, customScalarAdapters, value.readAt)
    }
  }
}
