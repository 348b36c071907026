/*
 * Serializes a ViewsInput GraphQL input object for outgoing operations; parsing is not supported
 * and throws. toJson writes only field pairs, so it relies on an obj() wrapper or an already open
 * object, and it emits the base field only when that field was set.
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
import com.netflix.nfgsdk.internal.graphql.data.type.ViewsInput
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseAdapter as AppStartType

object NetworkCallEvent : Adapter<ViewsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ViewsInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ViewsInput,
  ) {
    // For example, a ViewsInput with base = Present(x) writes "base" followed by x as a nested
    // object, while Absent leaves the object empty.
    if (value.base is Optional.Present) {
      writer.name("base")
      AppStartType.obj().nullable().optional()
        .toJson(writer, customScalarAdapters, value.base)
    }
  }
}
