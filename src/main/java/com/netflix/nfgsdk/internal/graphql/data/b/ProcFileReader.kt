/*
 * Serializes the variables of the SystemMetricsLoggerDelegate operation: toJson forwards to set,
 * which writes one "input" field whose nested object SenderInputAdapter fills. Reading is not
 * supported.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationOperation as SystemMetricsLoggerDelegate
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.SenderInputAdapter

public object ProcFileReader : Adapter<SystemMetricsLoggerDelegate> {
  /**
   * Variables are write-only, so decoding always throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): Nothing {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: SystemMetricsLoggerDelegate,
  ) {
    set(writer, adapters, value)
  }

  @JvmStatic
  public fun set(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: SystemMetricsLoggerDelegate,
  ) {
    // No beginObject here, so the caller must already have opened the enclosing object.
    writer.name("input")
    // obj() adds the braces of the nested input object around the fields that SenderInputAdapter
    // writes.
    SenderInputAdapter.obj().toJson(writer, adapters, value.input)
  }
}
