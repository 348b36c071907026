/*
 * Turns an OpenView into request JSON with at most one member, base, written through the adapter
 * aliased as AppStartType. Reading is not supported.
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
import com.netflix.nfgsdk.internal.graphql.`data`.type.OpenView
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseAdapter as AppStartType

public object OpenViewAdapter : Adapter<OpenView> {
  /**
   * error() throws IllegalStateException, which marks OpenView as an input-only type.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OpenView = error("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OpenView,
  ) {
    val optional0 = value.base
    if (optional0 is Optional.Present) {
      writer.name("base")
      // The chain runs from the outside in: optional() unwraps Present, nullable() writes null for
      // a null payload, and obj() wraps a non-null value in braces.
      AppStartType.obj().nullable().optional()
          .toJson(writer, customScalarAdapters, optional0)
    }
  }
}
