/*
 * Writes a BlockStatusAsync value as JSON name/value pairs for a GraphQL request. toJson opens no
 * braces itself, so the caller must already be inside an object, which is what obj() arranges when
 * this adapter is nested. Fields go out in a fixed order, base then capabilitiesByButton, and each
 * is written only when its Optional is Present.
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
import com.netflix.nfgsdk.internal.graphql.data.type.BlockStatusAsync
import com.netflix.nfgsdk.internal.graphql.data.type.b.ExtLogger
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseInputAdapter as ButtonBaseAdapter

/**
 * Maps Kotlin properties to their JSON representations; input types cannot be read back
 */
object BlockStatusAsyncAdapter : Adapter<BlockStatusAsync> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): BlockStatusAsync {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: BlockStatusAsync) {
    if (value.base() is Optional.Present) {
      writer.name("base")
      // obj() wraps the nested fields in braces, nullable() writes JSON null for Present(null),
      // and optional() unwraps the Present value; the cast holds because of the check just above.
      ButtonBaseAdapter.obj().nullable().optional().toJson(writer, adapters, value.base() as Optional.Present)
    }
    if (value.capabilitiesByButton() is Optional.Present) {
      writer.name("capabilitiesByButton")
      // If base is Absent and this one is Present, only capabilitiesByButton appears, so the
      // caller's object becomes {"capabilitiesByButton":{...}}.
      ExtLogger.obj().nullable().optional().toJson(writer, adapters, value.capabilitiesByButton() as Optional.Present)
    }
  }
}
