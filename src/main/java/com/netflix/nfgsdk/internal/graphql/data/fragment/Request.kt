/*
 * Converts a server error entity between JSON and its Kotlin model for Apollo. ServerErrorAdapter
 * reads or writes the single entity field and passes its object to MetricAdapter, wrapped by
 * obj(true) and nullable(), so a JSON null becomes a null metric. MetricAdapter reads __typename,
 * rewinds, then reads the whole object again into a payload through
 * SendResponseAdapter.SendAdapter. On writing, it emits __typename and then the payload fields in
 * that same object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object Request {
  object MetricAdapter : Adapter<ServerError.Metric> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerError.Metric
        = readMetric(reader, customScalarAdapters)

    fun readMetric(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerError.Metric {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename throws IllegalStateException before any payload is read.
      check(__typename != null) { "__typename was not found" }
      reader.rewind()
      // The payload adapter starts from the rewound object, so it sees every field, __typename
      // included.
      val payload = SendResponseAdapter.SendAdapter.fromJson(reader, customScalarAdapters)
      return ServerError.Metric(
        __typename = __typename,
        payload = payload
      )
    }

    fun writeMetric(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ServerError.Metric
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Payload fields go into the same object right after __typename, with no nested name of
      // their own.
      SendResponseAdapter.SendAdapter.toJson(writer, customScalarAdapters, value.payload)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ServerError.Metric
    ) {
      writeMetric(writer, customScalarAdapters, value)
    }
  }

  object ServerErrorAdapter : Adapter<ServerError> {
    val RESPONSE_NAMES: List<String> = listOf("entity")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ServerError = readEntity(reader, customScalarAdapters)

    fun readEntity(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerError {
      var _metric: ServerError.Metric? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the entity object so MetricAdapter can rewind and re-read it, and
          // nullable() turns a JSON null into a null metric.
          0 -> _metric = MetricAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the entity field never appears, metric stays null.
      return ServerError(
        metric = _metric
      )
    }

    fun writeEntity(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: ServerError) {
      writer.name("entity")
      MetricAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.metric)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ServerError
    ) {
      writeEntity(writer, customScalarAdapters, value)
    }
  }
}
