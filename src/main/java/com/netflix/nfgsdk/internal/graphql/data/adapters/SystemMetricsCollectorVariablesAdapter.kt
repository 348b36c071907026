package com.netflix.nfgsdk.internal.graphql.data.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.SystemMetricsCollector

/**
 * Writes the three variables of the NgpCheckAccess mutation. No file names
 * them; they are named after what its caller (CheckGameAccessRequest) passes: the client id, the
 * client version and the gameplay session id. Each may be null and is then written as JSON null.
 */
object SystemMetricsCollectorVariablesAdapter : Adapter<SystemMetricsCollector> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SystemMetricsCollector =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SystemMetricsCollector) =
    serializeVariables(writer, customScalarAdapters, value)

  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SystemMetricsCollector) {
    writer.name("clientId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstVariable)
    writer.name("clientVersion")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.secondVariable)
    writer.name("gameplaySessionId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.thirdVariable)
  }
}
