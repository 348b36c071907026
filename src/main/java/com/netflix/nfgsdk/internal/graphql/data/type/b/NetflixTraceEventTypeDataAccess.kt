/*
 * Writes a TraceEventInput GraphQL input object as JSON field pairs, one for each field that is
 * set; fromJson throws because the type is only sent. Each of the three fields is checked on its
 * own, so any combination may appear, always in the order base, capabilitiesByButton,
 * maxTotalButtons.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.b

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.type.TraceEventInput
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseInputAdapter

object NetflixTraceEventTypeDataAccess : Adapter<TraceEventInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TraceEventInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TraceEventInput,
  ) {
    if (value.base is Optional.Present) {
      writer.name("base")
      BaseInputAdapter.obj().nullable().optional()
        .toJson(writer, customScalarAdapters, value.base)
    }
    // capabilitiesByButton holds an object, so its adapter gets obj() to add braces and nullable()
    // to allow an explicit null.
    if (value.capabilitiesByButton is Optional.Present) {
      writer.name("capabilitiesByButton")
      ExtLogger.obj().nullable().optional()
        .toJson(writer, customScalarAdapters, value.capabilitiesByButton)
    }
    if (value.maxTotalButtons is Optional.Present) {
      writer.name("maxTotalButtons")
      // NullableIntAdapter already accepts null, so only optional() is needed; for example
      // Present(3) writes "maxTotalButtons": 3, and Absent writes nothing.
      NullableIntAdapter.optional()
        .toJson(writer, customScalarAdapters, value.maxTotalButtons)
    }
  }
}
