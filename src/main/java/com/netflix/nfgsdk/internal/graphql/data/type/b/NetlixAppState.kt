/*
 * Writes an AppStateInput GraphQL input object as JSON for requests and rejects any read with
 * IllegalStateException. It handles only the optional base field: when that field is set, its
 * value is nested as an object or null through the aliased AppStartType adapter, and the caller
 * supplies the outer braces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.b

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.type.AppStateInput
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseAdapter as AppStartType

object NetlixAppState : Adapter<AppStateInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AppStateInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AppStateInput,
  ) {
    // Skipping an Absent base leaves the field unsent, which GraphQL treats differently from an
    // explicit null.
    if (value.base is Optional.Present) {
      writer.name("base")
      AppStartType.obj().nullable().optional()
        .toJson(writer, customScalarAdapters, value.base)
    }
  }
}
