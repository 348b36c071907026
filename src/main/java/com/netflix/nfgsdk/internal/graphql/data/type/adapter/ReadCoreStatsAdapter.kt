/*
 * Reads and writes ReadCoreStatsType as a plain JSON string, passing the read string to
 * safeValueOf and writing rawValue.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.ReadCoreStatsType

public object ReadCoreStatsAdapter : Adapter<ReadCoreStatsType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ReadCoreStatsType = ReadCoreStatsType.safeValueOf(reader.nextString()!!)

  public override fun  toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ReadCoreStatsType,
  ) {
    writer.value(value.rawValue)
  }
}
