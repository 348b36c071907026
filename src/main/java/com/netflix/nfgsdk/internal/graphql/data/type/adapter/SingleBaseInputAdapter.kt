/*
 * Encodes a SingleBaseInput into request JSON by emitting its base field, when Present, through
 * the adapter aliased as AppStartType. Decoding from a response is not allowed.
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
import com.netflix.nfgsdk.internal.graphql.`data`.type.SingleBaseInput
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseAdapter as AppStartType

public object SingleBaseInputAdapter : Adapter<SingleBaseInput> {
  /**
   * Throws IllegalStateException from error() whenever it is invoked.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SingleBaseInput = error("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SingleBaseInput,
  ) {
    val optional0 = value.base
    // Absent writes nothing and leaves an empty member list, while Present(null) sends base as
    // JSON null because of nullable().
    if (optional0 is Optional.Present) {
      writer.name("base")
      AppStartType.obj().nullable().optional()
          .toJson(writer, customScalarAdapters, optional0)
    }
  }
}
