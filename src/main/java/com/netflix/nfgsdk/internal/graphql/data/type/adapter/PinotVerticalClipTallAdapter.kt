/*
 * Writes a PinotVerticalClipTall input value as JSON for an outgoing request, with at most one
 * key, base; fromJson always throws, so this type is only ever encoded.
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
import com.netflix.nfgsdk.internal.graphql.data.type.PinotVerticalClipTall

object PinotVerticalClipTallAdapter : Adapter<PinotVerticalClipTall> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotVerticalClipTall {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PinotVerticalClipTall,
  ) {
    // An Absent base is skipped entirely, so the server sees an omitted field rather than null;
    // with base Absent, the object becomes {} once the caller closes it.
    if (value.base is Optional.Present) {
      writer.name("base")
      BaseAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.base)
    }
  }
}
