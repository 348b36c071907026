package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameReleaseStatus
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus

// The enum adapters that the current platform game's response adapters (SystemMetricsAdapters) name.

object ReleaseStatusAdapter : Adapter<NGP_GameReleaseStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NGP_GameReleaseStatus =
    NGP_GameReleaseStatus.fromRawValue(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NGP_GameReleaseStatus) {
    writer.value(value.rawValue)
  }
}

object GameTrialStatusAdapter : Adapter<NGP_GameTrialStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NGP_GameTrialStatus =
    NGP_GameTrialStatus.fromRawValue(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NGP_GameTrialStatus) {
    writer.value(value.rawValue)
  }
}
