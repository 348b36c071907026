/*
 * Writes a ParentView's single optional field, base, into the caller's open JSON object; decoding
 * is refused. When base is Absent no key is emitted, and Present(null) emits "base":null.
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
import com.netflix.nfgsdk.internal.graphql.data.type.ParentView
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseAdapter as AppStartType

/**
 * Maps Kotlin properties to their JSON representations; input types cannot be read back
 */
object ParentViewAdapter : Adapter<ParentView> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ParentView {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: ParentView) {
    if (value.base() is Optional.Present) {
      writer.name("base")
      // The nested value uses BaseAdapter under the alias AppStartType; obj() supplies its braces
      // and optional() unwraps the Present value.
      AppStartType.obj().nullable().optional().toJson(writer, adapters,
          value.base() as Optional.Present)
    }
  }
}
