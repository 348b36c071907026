/*
 * Converts five types to and from a single JSON string each. Reading passes the string from
 * nextString through a static lookup on the type, and writing emits one string property of the
 * value. The lookup and property differ by type: fromValue paired with rawValue or value, and
 * getMetric paired with CompositeMetrics. A round trip holds only while each lookup accepts what
 * its property returns. Unlike the input adapters beside them, every adapter here both reads and
 * writes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.ApiBase
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixTraceStatus
import com.netflix.nfgsdk.internal.graphql.data.type.PlatformErrorReporter
import com.netflix.nfgsdk.internal.graphql.data.type.SummarizeCloudSaveDB
import com.netflix.nfgsdk.internal.graphql.data.type.UserInput

// The enum adapters that the SDK config response adapters (SkipLinesAdapters) name.

object ApiBaseAdapter : Adapter<ApiBase> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApiBase =
    ApiBase.fromValue(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApiBase) {
    writer.value(value.rawValue)
  }
}

/**
 * GateLocationAdapter's type is UserInput. It reads through UserInput.getMetric and writes the
 * CompositeMetrics property, not rawValue.
 */
object GateLocationAdapter : Adapter<UserInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserInput =
    UserInput.getMetric(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserInput) {
    writer.value(value.CompositeMetrics)
  }
}

object NetflixTraceStatusAdapter : Adapter<NetflixTraceStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NetflixTraceStatus =
    NetflixTraceStatus.fromValue(reader.nextString()!!)

  /**
   * Writes value, not rawValue, as PlatformErrorReporterAdapter does. That property must match
   * what fromValue accepts for the string to read back.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NetflixTraceStatus) {
    writer.value(value.value)
  }
}

object PlatformErrorReporterAdapter : Adapter<PlatformErrorReporter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlatformErrorReporter =
    PlatformErrorReporter.fromValue(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlatformErrorReporter) {
    writer.value(value.value)
  }
}

object SummarizeCloudSaveDBAdapter : Adapter<SummarizeCloudSaveDB> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SummarizeCloudSaveDB =
    SummarizeCloudSaveDB.fromValue(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SummarizeCloudSaveDB) {
    writer.value(value.rawValue)
  }
}
