/*
 * Writes the single optional base field of a RenderNavigationLevel input value through BaseAdapter
 * and rejects decoding; ProfileGuidAdapter uses this adapter for its pinotEmpty key.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.type.RenderNavigationLevel

object RenderNavigationLevelAdapter : Adapter<RenderNavigationLevel> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RenderNavigationLevel {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RenderNavigationLevel,
  ) {
    // Only a Present value reaches the writer, so a value with an Absent base serializes to an
    // empty {} once the enclosing obj() wrapper adds the braces.
    if (value.base is Optional.Present) {
      writer.name("base")
      BaseAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.base)
    }
  }
}
