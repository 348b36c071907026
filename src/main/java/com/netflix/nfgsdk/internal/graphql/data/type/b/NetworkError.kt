/*
 * Writes a CloudSaveReadRequest GraphQL input object as JSON and throws on any read. Unlike the
 * inputs with optional fields, all three fields here are required and are written every time with
 * non-null String and Int adapters, in a fixed key order.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.b

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.CloudSaveReadRequest

object NetworkError : Adapter<CloudSaveReadRequest> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CloudSaveReadRequest = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CloudSaveReadRequest,
  ) {
    // No Optional checks apply here, so every call emits statDefinitionName, statValue and
    // idempotentKey, for example {"statDefinitionName":"s","statValue":5,"idempotentKey":"k"} once
    // wrapped.
    writer.name("statDefinitionName")
    StringAdapter.toJson(writer, customScalarAdapters, value.statDefinitionName)
    writer.name("statValue")
    IntAdapter.toJson(writer, customScalarAdapters, value.statValue)
    writer.name("idempotentKey")
    StringAdapter.toJson(writer, customScalarAdapters, value.idempotentKey)
  }
}
