/*
 * Writes a BaseCapabilitiesInput as GraphQL input JSON and never reads it back. Each field is
 * emitted only when its Optional is Present. toJson writes bare name/value pairs, so the caller
 * must already have opened the enclosing object.
 */
package com.netflix.nfgsdk.internal.graphql.`data`.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.`data`.type.BaseCapabilitiesInput
import com.netflix.nfgsdk.internal.graphql.data.type.b.ExtLogger
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseInputAdapter as ButtonBaseInputAdapter

public object BaseCapabilitiesInputAdapter : Adapter<BaseCapabilitiesInput> {
  /**
   * Throws IllegalStateException through error() on every call, since this input type has no
   * response form.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BaseCapabilitiesInput = error("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BaseCapabilitiesInput,
  ) {
    val optional0 = value.base
    // An Absent base leaves the key out, while Present(null) still writes base as null through
    // nullable().
    if (optional0 is Optional.Present) {
      writer.name("base")
      ButtonBaseInputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters, optional0)
    }
    val optional1 = value.capabilitiesByButton
    if (optional1 is Optional.Present) {
      // Follows the same pattern as base and delegates to ExtLogger's adapter, which obj() wraps
      // in braces.
      writer.name("capabilitiesByButton")
      ExtLogger.obj().nullable().optional().toJson(writer,
          customScalarAdapters, optional1)
    }
  }
}
