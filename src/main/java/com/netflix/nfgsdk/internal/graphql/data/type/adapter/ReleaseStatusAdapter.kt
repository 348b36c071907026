package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameReleaseStatus

/**
 * Reads and writes the NGP_GameReleaseStatus enum as its raw value; an unknown value reads as UNKNOWN__.
 */
object ReleaseStatusAdapter : Adapter<NGP_GameReleaseStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NGP_GameReleaseStatus =
    NGP_GameReleaseStatus.fromRawValue(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NGP_GameReleaseStatus) {
    writer.value(value.rawValue)
  }
}
