/*
 * Serializes a MetricsInput GraphQL input object to JSON; fromJson always throws, since an input
 * type is only sent and never read back. toJson writes field pairs but no braces, so the caller
 * must open and close the surrounding object, for example by wrapping this adapter with obj().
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
import com.netflix.nfgsdk.internal.graphql.data.type.MetricsInput
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseAdapter as BaseInputAdapter

object MaturityLevel : Adapter<MetricsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MetricsInput
      = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MetricsInput,
  ) {
    // An Absent base writes nothing, so an input with no base gives {} once wrapped, while
    // Present(null) writes "base": null through nullable().
    if (value.base is Optional.Present) {
      writer.name("base")
      BaseInputAdapter.obj().nullable().optional()
        .toJson(writer, customScalarAdapters, value.base)
    }
  }
}
