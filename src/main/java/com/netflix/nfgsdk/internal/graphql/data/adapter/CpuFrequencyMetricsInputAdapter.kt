/*
 * Writes the variables of LogLineOperation as a single "input" field whose nested object comes
 * from LogLineInputAdapter wrapped with obj(). Parsing is not supported, and any read fails with
 * IllegalStateException.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.LogLineOperation
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.LogLineInputAdapter

object CpuFrequencyMetricsInputAdapter : Adapter<LogLineOperation> {
  @JvmStatic
  fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: LogLineOperation) {
    writer.name("input")
    // obj() emits the opening and closing of the nested object around the fields
    // LogLineInputAdapter writes.
    LogLineInputAdapter.obj().toJson(writer, adapters, value.input)
  }

  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): LogLineOperation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: LogLineOperation) {
    write(writer, adapters, value)
  }
}
